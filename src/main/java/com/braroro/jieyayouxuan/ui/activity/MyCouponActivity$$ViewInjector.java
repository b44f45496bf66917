/*
 * Binds the coupon screen's views into the fields of a MyCouponActivity and routes clicks on its
 * three status tabs to the activity's onClick. inject looks up each view in source by resource id
 * through the finder and casts it to the field's type; findRequiredView fails with the given
 * description when a view is absent. reset clears the same ten fields that inject set.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class MyCouponActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.MyCouponActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listeners below can capture it. Each description string
   * names the field, and the method where one is bound, so a missing view's error points straight
   * at them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.tv_not_use, "field 'tvNotUse' and method 'onClick'");
    target.tvNotUse = finder.castView(view, R.id.tv_not_use, "field 'tvNotUse'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one. All
    // three tab listeners call the same target.onClick, which tells the tabs apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_had_use, "field 'tvHadUse' and method 'onClick'");
    target.tvHadUse = finder.castView(view, R.id.tv_had_use, "field 'tvHadUse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_out_date, "field 'tvOutDate' and method 'onClick'");
    target.tvOutDate = finder.castView(view, R.id.tv_out_date, "field 'tvOutDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_not_use_line, "field 'tvNotUseLine'");
    target.tvNotUseLine = finder.castView(view, R.id.tv_not_use_line, "field 'tvNotUseLine'");
    view = finder.findRequiredView(source, R.id.tv_had_use_line, "field 'tvHadUseLine'");
    target.tvHadUseLine = finder.castView(view, R.id.tv_had_use_line, "field 'tvHadUseLine'");
    view = finder.findRequiredView(source, R.id.tv_out_date_line, "field 'tvOutDateLine'");
    target.tvOutDateLine = finder.castView(view, R.id.tv_out_date_line, "field 'tvOutDateLine'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rvList = null;
    target.noResult = null;
    target.srlList = null;
    target.tvNotUse = null;
    target.tvHadUse = null;
    target.tvOutDate = null;
    target.tvNotUseLine = null;
    target.tvHadUseLine = null;
    target.tvOutDateLine = null;
  }
}
