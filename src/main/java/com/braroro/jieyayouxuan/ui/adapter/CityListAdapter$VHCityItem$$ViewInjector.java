/*
 * Binds the category and city-name TextViews, ids tv_catagory and tv_city_name, to
 * CityListAdapter.VHCityItem, each through a required lookup and a cast to TextView; reset sets
 * both fields back to null so the holder drops its view references.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CityListAdapter$VHCityItem$$ViewInjector<T extends CityListAdapter.VHCityItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_catagory, "field 'tvCatagory'");
    target.tvCatagory = finder.castView(view, R.id.tv_catagory, "field 'tvCatagory'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
  }

  @Override public void reset(T target) {
    target.tvCatagory = null;
    target.tvCityName = null;
  }
}
