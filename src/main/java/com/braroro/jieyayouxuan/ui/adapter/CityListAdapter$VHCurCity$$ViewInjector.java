/*
 * Binds three TextViews of the current-city row, ids tv_city, tv_relocation and tv_all_city, to
 * the fields of CityListAdapter.VHCurCity. Each goes through a required lookup whose error names
 * the field if the id is absent, then a cast to TextView; reset clears all three to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CityListAdapter$VHCurCity$$ViewInjector<T extends CityListAdapter.VHCurCity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_relocation, "field 'tvRelocation'");
    target.tvRelocation = finder.castView(view, R.id.tv_relocation, "field 'tvRelocation'");
    view = finder.findRequiredView(source, R.id.tv_all_city, "field 'tvAllCity'");
    target.tvAllCity = finder.castView(view, R.id.tv_all_city, "field 'tvAllCity'");
  }

  @Override public void reset(T target) {
    target.tvCity = null;
    target.tvRelocation = null;
    target.tvAllCity = null;
  }
}
