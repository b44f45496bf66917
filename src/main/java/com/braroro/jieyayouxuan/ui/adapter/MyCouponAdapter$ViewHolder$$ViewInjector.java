/*
 * Binds the six views of a coupon row holder by resource id and clears them again. Each id is
 * looked up with findRequiredView, which fails if the row layout lacks it. castView then converts
 * the view to the holder field's type, and the quoted name appears only in error messages. reset
 * sets all six fields back to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MyCouponAdapter$ViewHolder$$ViewInjector<T extends MyCouponAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.textV_state, "field 'textVState'");
    target.textVState = finder.castView(view, R.id.textV_state, "field 'textVState'");
    view = finder.findRequiredView(source, R.id.textV_type, "field 'textVType'");
    target.textVType = finder.castView(view, R.id.textV_type, "field 'textVType'");
    view = finder.findRequiredView(source, R.id.textV_money, "field 'textVMoney'");
    target.textVMoney = finder.castView(view, R.id.textV_money, "field 'textVMoney'");
    view = finder.findRequiredView(source, R.id.textV_case, "field 'textVCase'");
    target.textVCase = finder.castView(view, R.id.textV_case, "field 'textVCase'");
    view = finder.findRequiredView(source, R.id.textV_time, "field 'textVTime'");
    target.textVTime = finder.castView(view, R.id.textV_time, "field 'textVTime'");
  }
  
  @Override public void reset(T target) {
    target.llBg = null;
    target.textVState = null;
    target.textVType = null;
    target.textVMoney = null;
    target.textVCase = null;
    target.textVTime = null;
  }
}
