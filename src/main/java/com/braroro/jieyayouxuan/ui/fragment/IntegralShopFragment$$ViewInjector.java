/*
 * Binds the fragment's views by resource id into its fields and hooks two of them to its click
 * handler. inject looks up each required view in source through the finder, casts it to the
 * field's type and stores it; tvSalenum and tvDate also get a DebouncingOnClickListener that
 * forwards to target.onClick. reset nulls the same seven fields, so inject has to run before any
 * field is used and reset once the view is torn down.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class IntegralShopFragment$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.fragment.IntegralShopFragment>
        implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");

        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");

        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");

        // The description string names both the field and the click method, so a missing view is
        // reported against both bindings.
        view = finder.findRequiredView(source, R.id.tv_salenum, "field 'tvSalenum' and method 'onClick'");
        target.tvSalenum = finder.castView(view, R.id.tv_salenum, "field 'tvSalenum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");

        // v_e7_line is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_e7_line, "field 'v_e7_line'");
        target.v_e7_line = view;
    }

    /**
     * After this runs, any code holding the target must treat these fields as possibly null.
     */
    public void reset(T target) {
        target.rvList = null;
        target.srlList = null;
        target.noResult = null;
        target.tvSalenum = null;
        target.tvDate = null;
        target.llTop = null;
        target.v_e7_line = null;
    }
}
