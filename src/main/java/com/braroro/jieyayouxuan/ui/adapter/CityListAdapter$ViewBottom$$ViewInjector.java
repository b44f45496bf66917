/*
 * Binds the LinearLayout with id ll_bottom to CityListAdapter.ViewBottom through a required lookup
 * and a cast, and reset sets that field back to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CityListAdapter$ViewBottom$$ViewInjector<T extends CityListAdapter.ViewBottom> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override public void reset(T target) {
    target.llBottom = null;
  }
}
