/*
 * Binds the six views of a confirm-order row to the matching ConfirmOrderAdapter.ViewHolder fields
 * and clears them again; ButterKnife.inject in the holder's constructor starts it.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class ConfirmOrderAdapter$ViewHolder$$ViewInjector<T extends ConfirmOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id under source and casts it to its field's type. findRequiredView fails with
   * the quoted field description if an id is missing, so the row layout must contain all six ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_cannot_buy, "field 'tvCannotBuy'");
    target.tvCannotBuy = finder.castView(view, R.id.tv_cannot_buy, "field 'tvCannotBuy'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.ivShowPic = null;
    target.tvGoodName = null;
    target.tvModel = null;
    target.tvCannotBuy = null;
    target.tvGoodPrice = null;
    target.tvNum = null;
  }
}
