/*
 * Binds the views of ConfirmOrderActivity by resource id. inject looks up each required view in
 * source through the Finder, casts it to the field's type and assigns it to the target; it must
 * run after the activity's content view is set. Four views (rl_location, rl_coupon, tv_submit,
 * ll_new_add) also get click listeners that forward to target.onClick, which tells them apart by
 * id. reset nulls the same 19 fields so the target stops holding views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class ConfirmOrderActivity$$ViewInjector<T extends ConfirmOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view variable is reused: each pair of calls finds one view, stores it in a field
   * and, for clickable views, attaches its listener before moving on to the next id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted description names
    // the field in that error; castView uses the same text if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The description mentions both the field and onClick because this one view feeds both, and a
    // lookup failure would break both.
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    // DebouncingOnClickListener collapses rapid repeat taps, so one tap causes one onClick call,
    // which matters for the submit and picker buttons that start requests or screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
    target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
    view = finder.findRequiredView(source, R.id.ck_use_integral, "field 'ckUseIntegral'");
    target.ckUseIntegral = finder.castView(view, R.id.ck_use_integral, "field 'ckUseIntegral'");
    view = finder.findRequiredView(source, R.id.et_use_integral_num, "field 'etUseIntegralNum'");
    target.etUseIntegralNum = finder.castView(view, R.id.et_use_integral_num, "field 'etUseIntegralNum'");
    view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
    target.tvFinalPrice = finder.castView(view, R.id.tv_final_price, "field 'tvFinalPrice'");
    // A submit tap reaches target.onClick, which sends the order, so the debounce helps keep a
    // double tap from posting it twice.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_new_add, "field 'llNewAdd' and method 'onClick'");
    target.llNewAdd = finder.castView(view, R.id.ll_new_add, "field 'llNewAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The layout id topLayout is bound to the field named ll_base_title, so the id and the field
    // name do not match here.
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_total_product, "field 'tvTotalProduct'");
    target.tvTotalProduct = finder.castView(view, R.id.tv_total_product, "field 'tvTotalProduct'");
    view = finder.findRequiredView(source, R.id.tv_postage, "field 'tvPostage'");
    target.tvPostage = finder.castView(view, R.id.tv_postage, "field 'tvPostage'");
  }

  /**
   * Clears every field bound in inject, one assignment each, so stale view references are not kept
   * after the views are gone.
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
    target.tvTotalPrice = null;
    target.tvMyIntegral = null;
    target.ckUseIntegral = null;
    target.etUseIntegralNum = null;
    target.tvFinalPrice = null;
    target.tvSubmit = null;
    target.llNewAdd = null;
    target.ll_base_title = null;
    target.etMsg = null;
    target.tvTotalProduct = null;
    target.tvPostage = null;
  }
}
