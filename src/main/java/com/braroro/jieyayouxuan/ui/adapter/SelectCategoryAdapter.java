package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;

/**
 * 选择分类: the category names, drawn like ChartListAdaper.
 */
public class SelectCategoryAdapter extends ChartListAdaper {

    public SelectCategoryAdapter(Context context) {
        super(context);
    }
}
