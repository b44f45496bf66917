/*
 * Binds four view fields of LoginActivityCopy to the views found under their IDs in the source. It
 * also routes taps on the two tab labels to the target's onClick through a debouncing listener.
 * reset sets those fields back to null. findRequiredView fails when an ID has no view, and the
 * quoted text names the field or method in that failure.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class LoginActivityCopy$$ViewInjector<T extends LoginActivityCopy> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_container, "field 'login_container'");
    target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
    view = finder.findRequiredView(source, R.id.regin_sanj, "field 'regin_sanj'");
    target.regin_sanj = finder.castView(view, R.id.regin_sanj, "field 'regin_sanj'");
    view = finder.findRequiredView(source, R.id.login_sanj, "field 'login_sanj'");
    target.login_sanj = finder.castView(view, R.id.login_sanj, "field 'login_sanj'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_login_regi, "method 'onClick'");
    // Both tab labels share the target's single onClick, which tells them apart by view ID; the
    // debouncing wrapper collapses quick repeated taps into one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_logi, "method 'onClick'");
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
   * Only the four field references are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.login_container = null;
    target.regin_sanj = null;
    target.login_sanj = null;
    target.iv_logo = null;
  }
}
