/*
 * Binds the ten view fields of MyIntegralActivity to views found by ID in the given source, and
 * clears them again. inject looks up each view with findRequiredView, then castView converts it to
 * the field's declared type. reset sets the same ten fields back to null so the views are not held
 * after unbinding. The two methods must stay in step: a field bound in inject but not cleared in
 * reset keeps its view.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MyIntegralActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.MyIntegralActivity> implements ButterKnife.Injector<T> {
  /**
   * Each string passed alongside an ID names the target field, so an error for a missing or
   * mistyped view says which field failed; note that the topLayout ID feeds the field
   * ll_base_title and swipeV_que feeds swiperefreshLayout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.integal_num, "field 'integalNum'");
    target.integalNum = finder.castView(view, R.id.integal_num, "field 'integalNum'");
    view = finder.findRequiredView(source, R.id.moneytv, "field 'moneytv'");
    target.moneytv = finder.castView(view, R.id.moneytv, "field 'moneytv'");
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.integal_recyler, "field 'integalRecyler'");
    target.integalRecyler = finder.castView(view, R.id.integal_recyler, "field 'integalRecyler'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view = finder.findRequiredView(source, R.id.saveIV, "field 'saveIV'");
    target.saveIV = finder.castView(view, R.id.saveIV, "field 'saveIV'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.integalNum = null;
    target.moneytv = null;
    target.ll_base_title = null;
    target.llTop = null;
    target.swiperefreshLayout = null;
    target.integalRecyler = null;
    target.noResult = null;
    target.ivRightImage = null;
    target.saveIV = null;
  }
}
