/*
 * Binds the views of IntegralInfoConfirmActivity to its fields by resource id and routes clicks on
 * five of those views to the activity's single onClick handler. inject must run before the
 * activity reads any bound field. reset nulls the same seventeen fields that inject fills, so the
 * activity stops holding references to its views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

/**
 * The bound T lets this injector serve IntegralInfoConfirmActivity or any subclass of it, since
 * each assignment goes straight to fields declared on that class.
 */
public class IntegralInfoConfirmActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.IntegralInfoConfirmActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView looks the id up in source, and ButterKnife fails with an exception if
   * the view is absent. The quoted text names the field or method that needed the view, so a
   * missing id in the layout is reported against that member.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // This view fills a field and also gets a listener, so the listener is attached before the
    // shared view variable is overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot trigger the same
    // action twice, such as sending a second exchange request.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            // The clicked view is passed through unchanged, because onClick switches on its id to
            // choose the action.
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_total_product, "field 'tvTotalProduct'");
    target.tvTotalProduct = finder.castView(view, R.id.tv_total_product, "field 'tvTotalProduct'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.et_use_integral_num, "field 'etUseIntegralNum'");
    target.etUseIntegralNum = finder.castView(view, R.id.et_use_integral_num, "field 'etUseIntegralNum'");
    // tv_submit is bound as a field and also wired to onClick, which sends the exchange request.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_new_add, "field 'llNewAdd' and method 'onClick'");
    target.llNewAdd = finder.castView(view, R.id.ll_new_add, "field 'llNewAdd'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    // The field name does not follow the id here: the view with id topLayout is stored in
    // ll_base_title.
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
    view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
    target.tvFinalPrice = finder.castView(view, R.id.tv_final_price, "field 'tvFinalPrice'");
    // numj and numjian only get click listeners and no fields, which is why reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.numj, "method 'onClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.numjian, "method 'onClick'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlLocation = null;
    target.lvList = null;
    target.tvCouponName = null;
    target.rlCoupon = null;
    target.etMsg = null;
    target.tvTotalProduct = null;
    target.tvTotalPrice = null;
    target.etUseIntegralNum = null;
    target.tvSubmit = null;
    target.tvNum = null;
    target.llNewAdd = null;
    target.ll_base_title = null;
    target.tvFinalPrice = null;
  }
}
