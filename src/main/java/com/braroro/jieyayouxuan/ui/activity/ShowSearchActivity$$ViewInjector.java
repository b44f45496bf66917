/*
 * Wires ShowSearchActivity's views once its layout is set. inject looks up each id as a required
 * view and casts it into the matching field. For the back, clear-history and cancle views, it also
 * attaches a listener that forwards to target.onClick, which branches on the view id. The back
 * view gets only the listener and no field. reset nulls the eight fields but leaves the listeners
 * in place.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.widget.FlowLayout;

public class ShowSearchActivity$$ViewInjector<T extends ShowSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_info, "field 'etSearchInfo'");
    target.etSearchInfo = finder.castView(view, R.id.et_search_info, "field 'etSearchInfo'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // DebouncingOnClickListener suppresses repeat clicks until the view's next posted frame, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fgl_hotkey_container, "field 'fglHotkeyContainer'");
    target.fglHotkeyContainer = finder.castView(view, R.id.fgl_hotkey_container, "field 'fglHotkeyContainer'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.iv_history_clear, "field 'ivHistoryClear' and method 'onClick'");
    target.ivHistoryClear = finder.castView(view, R.id.iv_history_clear, "field 'ivHistoryClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_history_title, "field 'rlHistoryTitle'");
    target.rlHistoryTitle = finder.castView(view, R.id.rl_history_title, "field 'rlHistoryTitle'");
    view = finder.findRequiredView(source, R.id.fgl_history_container, "field 'fglHistoryContainer'");
    target.fglHistoryContainer = finder.castView(view, R.id.fgl_history_container, "field 'fglHistoryContainer'");
    view = finder.findRequiredView(source, R.id.tv_hotkey, "field 'tvHotkey'");
    target.tvHotkey = finder.castView(view, R.id.tv_hotkey, "field 'tvHotkey'");
    // The description names only the method, so a layout without iv_back reports that the onClick
    // binding failed.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
   * This clears the view fields so the activity no longer refers to them. The listeners set in
   * inject are not removed.
   */
  @Override public void reset(T target) {
    target.etSearchInfo = null;
    target.tvCancle = null;
    target.fglHotkeyContainer = null;
    target.llHistory = null;
    target.ivHistoryClear = null;
    target.rlHistoryTitle = null;
    target.fglHistoryContainer = null;
    target.tvHotkey = null;
  }
}
