/*
 * Binds the ll_bottom LinearLayout of the footer layout so getView can paint it white; reset nulls
 * the field when the holder is no longer needed.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class GoodDetailAdapter$ViewBottom$$ViewInjector<T extends GoodDetailAdapter.ViewBottom> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override public void reset(T target) {
    target.llBottom = null;
  }
}
