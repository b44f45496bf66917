/*
 * ButterKnife injector for OrderBaseLayout. inject looks up five views by id in the given source
 * and assigns them to the target's matching fields, and reset sets those fields back to null.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class OrderBaseLayout$$ViewInjector<T extends OrderBaseLayout> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, naming the field in its description, if an id is absent from source;
   * castView then casts the view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Nulls every injected field so the target no longer holds references to the views.
   */
  @Override public void reset(T target) {
    target.ivShowPic = null;
    target.tvGoodName = null;
    target.tvSize = null;
    target.tvGoodPrice = null;
    target.tvNum = null;
  }
}
