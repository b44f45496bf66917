/*
 * Lays out the image urls held in MyBaseAdapter's data as grid cells, each a centre-cropped
 * ImageView filled by MyImageLoader.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.List;

/**
 * Grid of pictures by url.
 */
public class GridImageAdapter extends MyBaseAdapter<String> {

    private Context context;
    private MyImageLoader myImageLoader;

    public GridImageAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        // The urls passed in are added through MyBaseAdapter's addAll at construction.
        addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast to ImageView, which holds because this adapter only ever returns
        // ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // AbsListView params suit a grid parent; the width fills the column and the height is
            // DenisyUtil.dip2px(100).
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DenisyUtil.dip2px(100)));
        }
        myImageLoader.displayImage(getData().get(position), imageView);
        return imageView;
    }
}
