/*
 * Binds the seven text views of a coupon row to the matching CouponListAdapter.ViewHolder fields
 * and clears them in reset; the holder's constructor starts it through ButterKnife.inject.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CouponListAdapter$ViewHolder$$ViewInjector<T extends CouponListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up under source and cast to its field's type. A missing id makes
   * findRequiredView fail with the quoted field description, so item_discount_coupon must contain
   * all seven.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textV_state, "field 'textVState'");
    target.textVState = finder.castView(view, R.id.textV_state, "field 'textVState'");
    view = finder.findRequiredView(source, R.id.textV_type, "field 'textVType'");
    target.textVType = finder.castView(view, R.id.textV_type, "field 'textVType'");
    view = finder.findRequiredView(source, R.id.textV_money, "field 'textVMoney'");
    target.textVMoney = finder.castView(view, R.id.textV_money, "field 'textVMoney'");
    view = finder.findRequiredView(source, R.id.textV_case, "field 'textVCase'");
    target.textVCase = finder.castView(view, R.id.textV_case, "field 'textVCase'");
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'");
    target.tvBg = finder.castView(view, R.id.tv_bg, "field 'tvBg'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.textV_nowclick, "field 'textVNowclick'");
    target.textVNowclick = finder.castView(view, R.id.textV_nowclick, "field 'textVNowclick'");
  }

  /**
   * Drops every view reference so the holder keeps none of the row's views after reset.
   */
  @Override public void reset(T target) {
    target.textVState = null;
    target.textVType = null;
    target.textVMoney = null;
    target.textVCase = null;
    target.tvBg = null;
    target.tvProgress = null;
    target.textVNowclick = null;
  }
}
