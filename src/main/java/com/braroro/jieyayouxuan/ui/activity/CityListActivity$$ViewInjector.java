/*
 * Binds the four views CityListActivity uses to its fields, and unbinds them again. inject finds
 * each id under source through the finder. findRequiredView fails with the quoted field name when
 * a view is missing, and castView converts the view to the field's type. reset sets the same four
 * fields back to null, so the activity keeps no view references after unbinding.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CityListActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.CityListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
