/*
 * Binds the category screen's photo_layout and lv_list views to the activity's fields and sends
 * taps on v_content to its onClick. Each view is looked up by id in the given source. reset clears
 * the two fields again, but the click listener stays on the view.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class SelectCategoryActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.SelectCategoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, so a layout without photo_layout
    // cannot be used with this screen.
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.v_content, "method 'onClick'");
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
   * Only the bound fields are nulled, so taps on v_content still reach target.onClick.
   */
  @Override public void reset(T target) {
    target.photoLayout = null;
    target.lvList = null;
  }
}
