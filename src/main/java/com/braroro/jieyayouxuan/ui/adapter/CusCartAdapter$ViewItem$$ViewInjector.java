/*
 * Binds the ten views of a shopping-cart row to the matching CusCartAdapter.ViewItem fields and
 * clears them in reset. These are the checkbox, picture, name, spec, price, count, the minus and
 * plus buttons, the editable count and its surrounding layout. ButterKnife.inject in the ViewItem
 * constructor runs it once for each inflated row.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CusCartAdapter$ViewItem$$ViewInjector<T extends CusCartAdapter.ViewItem> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up under source and cast to its field's type. findRequiredView fails with
   * the quoted field description when an id is missing, so item_cart_list must hold all ten, and
   * castView fails if a view's class does not fit its field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ck_check, "field 'ckCheck'");
    target.ckCheck = finder.castView(view, R.id.ck_check, "field 'ckCheck'");
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_model, "field 'tvGoodModel'");
    target.tvGoodModel = finder.castView(view, R.id.tv_good_model, "field 'tvGoodModel'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_minuts_num, "field 'ivMinutsNum'");
    target.ivMinutsNum = finder.castView(view, R.id.iv_minuts_num, "field 'ivMinutsNum'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.iv_add_num, "field 'ivAddNum'");
    target.ivAddNum = finder.castView(view, R.id.iv_add_num, "field 'ivAddNum'");
    view = finder.findRequiredView(source, R.id.ll_num_change, "field 'llNumChange'");
    target.llNumChange = finder.castView(view, R.id.ll_num_change, "field 'llNumChange'");
  }

  /**
   * Nulls all ten fields so the item no longer references its views.
   */
  @Override public void reset(T target) {
    target.ckCheck = null;
    target.ivShowPic = null;
    target.tvGoodName = null;
    target.tvGoodModel = null;
    target.tvGoodPrice = null;
    target.tvNum = null;
    target.ivMinutsNum = null;
    target.etNum = null;
    target.ivAddNum = null;
    target.llNumChange = null;
  }
}
