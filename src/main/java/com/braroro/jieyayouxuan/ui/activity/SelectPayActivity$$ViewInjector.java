/*
 * Binds the payment screen's close icon, way label, way row, amount text, submit button and panel
 * to the activity's fields. The close icon, way row and submit button each get a click listener
 * that passes the tapped view to the same onClick, which tells them apart by id. reset nulls all
 * six fields but leaves the listeners attached.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class SelectPayActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.SelectPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup provides both the ivClose field and its click listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_way gets no listener; taps on the way row reach onClick through rl_way.
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'");
    target.tvWay = finder.castView(view, R.id.tv_way, "field 'tvWay'");
    view = finder.findRequiredView(source, R.id.rl_way, "field 'rlWay' and method 'onClick'");
    target.rlWay = finder.castView(view, R.id.rl_way, "field 'rlWay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // The submit button's listener leads to the payment dispatch in onClick.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
  }

  /**
   * The fields are cleared in the same order they were bound.
   */
  @Override public void reset(T target) {
    target.ivClose = null;
    target.tvWay = null;
    target.rlWay = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.photoLayout = null;
  }
}
