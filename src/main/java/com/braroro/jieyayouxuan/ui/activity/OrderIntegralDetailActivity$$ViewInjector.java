/*
 * Binds each view field of an OrderIntegralDetailActivity to the view with the matching id, and
 * clears those fields again. inject looks up every id in source through the Finder, casts the view
 * to the field's type and assigns it. reset sets the same eleven fields back to null so the
 * activity stops holding the views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.widget.OrderBtnsLayout;

public class OrderIntegralDetailActivity$$ViewInjector<T extends OrderIntegralDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, so every
     * field set here is non-null afterwards. The quoted field name is only used in that failure
     * message. The single local view is reused for each lookup before it is cast.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView turns the found view into the field's declared type, inferred from the
        // assignment target: TextView here, and ListView or OrderBtnsLayout further down.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
        target.tvFinalPrice = finder.castView(view, R.id.tv_final_price, "field 'tvFinalPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.obl_btns, "field 'oblBtns'");
        // The layout must hold an OrderBtnsLayout under obl_btns, because the cast targets that
        // widget type.
        target.oblBtns = finder.castView(view, R.id.obl_btns, "field 'oblBtns'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics'");
        target.tvLogistics = finder.castView(view, R.id.tv_logistics, "field 'tvLogistics'");
    }

    /**
     * Clears the fields in the same order inject sets them. Any later use of these fields throws a
     * NullPointerException until inject runs again.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.lvList = null;
        target.tvFinalPrice = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.oblBtns = null;
        target.tvCode = null;
        target.tvLogistics = null;
    }
}
