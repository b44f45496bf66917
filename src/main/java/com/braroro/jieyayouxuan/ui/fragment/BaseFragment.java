/*
 * Base for the main-page fragments. onCreateView records the screen width, then lets the subclass
 * build its layout in onInitView, and helper methods show and hide a single loading dialog that is
 * reused.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.ui.widget.LoadingDialog;

/**
 * 主页各页的基类：onInitView 提供布局，另有屏宽、进度框、取色
 */
public abstract class BaseFragment extends Fragment {

    protected int windowWidth;
    public LoadingDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before onInitView so that subclasses can size views from windowWidth while they
        // build the layout.
        windowWidth = getResources().getDisplayMetrics().widthPixels;
        return onInitView(inflater, container);
    }

    public abstract View onInitView(LayoutInflater inflater, ViewGroup container);

    /** 刷新数据，由子类实现 */
    public void refresh() {
    }

    protected void showProgressDialog() {
        // Created on first use and then reused; dismissProgressDialog acts only while the dialog
        // is showing.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), false);
        }
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected int getResourcesColor(int resId) {
        return getResources().getColor(resId);
    }
}
