/*
 * Binds the four views of one select-pay row into a SeletPayAdapter.ViewHolder, and clears them
 * again, through ButterKnife's Injector contract.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class SeletPayAdapter$ViewHolder$$ViewInjector<T extends SeletPayAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Each field is looked up by id under source and cast to the field's declared type.
     * findRequiredView fails with the quoted field description if the row layout lacks an id, so
     * the layout must contain all four ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
        target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
        view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
        target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    }

    /**
     * Nulls every bound field so the holder stops referencing the row's views; inject must run
     * again before the holder is used.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.tvMoney = null;
        target.tvSelected = null;
        target.rlLayout = null;
    }
}
