/*
 * Binds SelectPayModeActivity's close icon, photo layout and list into the activity's fields.
 * inject looks each view up by id in the source and casts it into its field, and reset clears the
 * same three fields.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class SelectPayModeActivity$$ViewInjector<T extends SelectPayModeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing wrapper keeps quick repeated taps on the close icon from each reaching the
    // activity's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  /**
   * Nulls the fields so the activity keeps no views after unbinding.
   */
  @Override public void reset(T target) {
    target.ivClose = null;
    target.photoLayout = null;
    target.lvList = null;
  }
}
