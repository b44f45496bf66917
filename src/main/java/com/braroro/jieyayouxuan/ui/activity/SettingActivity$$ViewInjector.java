/*
 * Wires the settings screen's views to the activity. inject looks up nine views by id and casts
 * them into fields. It gives eight clickable views a debouncing listener that passes the click to
 * the activity's single onClick, which switches on the view id. reset clears the nine fields but
 * leaves the listeners on the views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class SettingActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so the layout must contain every id here; the quoted text
    // names the field or method in the error raised when one is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_changepwd, "field 'llChangepwd' and method 'onClick'");
    target.llChangepwd = finder.castView(view, R.id.ll_changepwd, "field 'llChangepwd'");
    // The debouncing listener drops further clicks from any such listener until the main thread
    // has run the pending re-enable, so a quick double tap opens only one screen or dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'onClick'");
    target.llAboutus = finder.castView(view, R.id.ll_aboutus, "field 'llAboutus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The cache size text gets no listener; only the activity's cache tasks write to it.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onClick'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The server text is not clickable itself; the call dialog reads its number when the user
    // confirms.
    view = finder.findRequiredView(source, R.id.tv_server, "field 'tvServer'");
    target.tvServer = finder.castView(view, R.id.tv_server, "field 'tvServer'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The message push and server rows get a listener but no field, which is why reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_msg_push, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_server, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the nine fields are cleared; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.llChangepwd = null;
    target.llPhone = null;
    target.llAboutus = null;
    target.llFeedback = null;
    target.tvCacheSize = null;
    target.llClear = null;
    target.tvServer = null;
    target.btnLogout = null;
  }
}
