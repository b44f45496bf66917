/*
 * Binds the title, empty-state view, list and refresh layout of the demand list screen into
 * MyDemandListActivity's fields by resource id, failing with the field name when one is missing.
 * No click listeners are set here, so target need not be final. reset nulls the same four fields.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MyDemandListActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.MyDemandListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
  }
}
