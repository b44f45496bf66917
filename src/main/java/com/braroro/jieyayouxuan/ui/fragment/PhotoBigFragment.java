/*
 * Shows one image in an ImageView built in code, loaded from the "url" argument, with pic_default
 * as the loader's default picture.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

/**
 * 大图：参数 "url" 为图片地址
 */
public class PhotoBigFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // With no arguments bundle the address passed is null; a bundle without "url" also yields
        // null.
        new MyImageLoader(R.drawable.pic_default).displayImage(getArguments() == null ? null : getArguments().getString("url"), imageView);
        return imageView;
    }
}
