/*
 * Binds the four views CouponListActivity uses to its fields, and unbinds them again. inject finds
 * each id under source through the finder. findRequiredView fails with the quoted field name when
 * a view is missing, and castView converts the view to the field's type. reset nulls the same four
 * fields, so the activity keeps no view references after unbinding.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CouponListActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.CouponListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rvList = null;
    target.noResult = null;
    target.srlList = null;
  }
}
