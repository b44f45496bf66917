/*
 * Binds each ViewHolder field of the order-list row to its view in the inflated layout, and later
 * clears those fields. inject looks up every id on the given source through the ButterKnife
 * Finder, which fails for a missing view with the quoted field name in its message, and casts each
 * view to the field's declared type. reset nulls the same nine fields so the holder stops
 * referencing the row's views.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class OrderListAdapter$ViewHolder$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.adapter.OrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One reused local carries each view from its required lookup to its cast and assignment.
        View view;
        view = finder.findRequiredView(source, R.id.tv_parent_order_num, "field 'tvParentOrderNum'");
        target.tvParentOrderNum = finder.castView(view, R.id.tv_parent_order_num, "field 'tvParentOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_parent_order_state, "field 'tvParentOrderState'");
        target.tvParentOrderState = finder.castView(view, R.id.tv_parent_order_state, "field 'tvParentOrderState'");
        view = finder.findRequiredView(source, R.id.tv_total_product, "field 'tvTotalProduct'");
        target.tvTotalProduct = finder.castView(view, R.id.tv_total_product, "field 'tvTotalProduct'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.ll_products, "field 'llProducts'");
        target.llProducts = finder.castView(view, R.id.ll_products, "field 'llProducts'");
        view = finder.findRequiredView(source, R.id.obl_btns, "field 'orderBtnsLayout'");
        target.orderBtnsLayout = finder.castView(view, R.id.obl_btns, "field 'orderBtnsLayout'");
        view = finder.findRequiredView(source, R.id.obl_lines, "field 'obl_lines'");
        // obl_lines is declared as a plain View in the holder, so it is assigned without a cast.
        target.obl_lines = view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ll_total_price, "field 'llTotalPrice'");
        target.llTotalPrice = finder.castView(view, R.id.ll_total_price, "field 'llTotalPrice'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject sets, in the same order; a new injected field
        // needs a line in both methods.
        target.tvParentOrderNum = null;
        target.tvParentOrderState = null;
        target.tvTotalProduct = null;
        target.tvTotalPrice = null;
        target.llProducts = null;
        target.orderBtnsLayout = null;
        target.obl_lines = null;
        target.tvPrice = null;
        target.llTotalPrice = null;
    }
}
