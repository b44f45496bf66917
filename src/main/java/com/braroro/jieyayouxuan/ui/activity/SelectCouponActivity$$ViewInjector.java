/*
 * Binds the coupon screen's close icon, list and bottom panel to the activity's fields. The close
 * icon also gets a click listener that calls onClick with the tapped view. reset nulls all three
 * fields, leaving the listener attached.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class SelectCouponActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.SelectCouponActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the ivClose field and the click listener, which is why the
    // description names both.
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
    // lv_list and photo_layout get no listener; list taps are handled by the adapter's own item
    // listener.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
  }

  @Override public void reset(T target) {
    target.ivClose = null;
    target.lvList = null;
    target.photoLayout = null;
  }
}
