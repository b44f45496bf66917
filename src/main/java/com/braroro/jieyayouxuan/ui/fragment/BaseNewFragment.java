/*
 * Fragment base whose onCreateView only returns what the subclass's onInitView builds; the saved
 * state is not passed on.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 只由 onInitView 提供布局的 Fragment 基类
 */
public abstract class BaseNewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onInitView(inflater, container);
    }

    /**
     * Must return the fragment's root view.
     */
    public abstract View onInitView(LayoutInflater inflater, ViewGroup container);
}
