/*
 * Wires the detail screen's bottom-bar views, cart icon and list from the inflated layout into
 * GoodDetailActivity's fields. Every clickable view forwards its clicks to the activity's single
 * onClick, which tells the views apart by id.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class GoodDetailActivity$$ViewInjector<T extends GoodDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each required view is looked up, cast into the matching field and, if it is clickable, given
     * a click listener. If a required id is missing from the layout, findRequiredView fails and
     * the quoted description names the field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
        target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
        // The debouncing listener drops a repeated click that arrives while the previous one is
        // still being dispatched, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_collect2, "field 'tv_collect2' and method 'onClick'");
        target.tv_collect2 = finder.castView(view, R.id.tv_collect2, "field 'tv_collect2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_add2cart, "field 'tvAdd2cart' and method 'onClick'");
        target.tvAdd2cart = finder.castView(view, R.id.tv_add2cart, "field 'tvAdd2cart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
        target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lv_list is only bound to a field; scrolling is handled later by the activity's initView.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
        target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the six injected fields are nulled. Views the activity found by hand in its list header
     * are left alone.
     */
    @Override
    public void reset(T target) {
        target.tvCollect = null;
        target.tv_collect2 = null;
        target.tvAdd2cart = null;
        target.tvBuyNow = null;
        target.lvList = null;
        target.ivRightImage = null;
    }
}
