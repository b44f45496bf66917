/*
 * Binds MessSytemListActivity's five view fields by resource id, and reset nulls them all again.
 * inject runs when the activity calls ButterKnife.inject(this) in onCreate. Each view is found in
 * the source with findRequiredView and then cast to the type of the field it fills.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MessSytemListActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.MessSytemListActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in the description, if the id is not in the
    // inflated layout, so every id here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
  }

  @Override 
  public void reset(T target) {
    // Clearing the fields drops the activity's references to the views after reset.
    target.tvTitle = null;
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
    target.tvRightText = null;
  }
}
