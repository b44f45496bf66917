/*
 * Binds the activity's annotated views at runtime. Each view is looked up by id through the
 * finder. The nowGive and lvList views are assigned to the target's fields, and clicks on nowGive
 * and iv_right_image both go to the target's onClick.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class IntegralInfoActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.IntegralInfoActivity>
        implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names this binding in the error raised when the id is not found
    // in the source view tree.
    view = finder.findRequiredView(source, R.id.nowGive, "field 'nowGive' and method 'onClick'");
    target.nowGive = finder.castView(view, R.id.nowGive, "field 'nowGive'");
    // The debouncing listener drops extra taps that arrive before the current click has been
    // handled, so one tap triggers onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    // iv_right_image has no field, so it gets only a click listener.
    view = finder.findRequiredView(source, R.id.iv_right_image, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two stored fields are nulled. The click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.nowGive = null;
    target.lvList = null;
  }
}
