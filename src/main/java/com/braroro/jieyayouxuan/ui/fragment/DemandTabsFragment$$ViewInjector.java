/*
 * Binds DemandTabsFragment's view fields and click handling once its layout is inflated. inject
 * looks up each view by id in the source, casts it into the matching field and, for the five
 * clickable ids, installs a listener that forwards to onViewClicked. reset clears the fields when
 * the view goes away. inject must run after the layout exists, and reset undoes only the field
 * assignments, not the listeners.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.braroro.jieyayouxuan.R;

public class DemandTabsFragment$$ViewInjector<T extends DemandTabsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText' and method 'onViewClicked'");
    target.tvLeftText = finder.castView(view, R.id.tv_left_text, "field 'tvLeftText'");
    // All clickable views share one handler, onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onViewClicked'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate' and method 'onViewClicked'");
    target.tvCate = finder.castView(view, R.id.tv_cate, "field 'tvCate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The reference view, tab strip and pager are only bound, with no listener; the fragment sets
    // the pager's listeners itself.
    view = finder.findRequiredView(source, R.id.v_e7_line, "field 'v_e7_line'");
    target.v_e7_line = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    // add_demand gets a click handler but no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.add_demand, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the fragment keeps no views after its view is destroyed; the
   * fragment's async title callback tests vPager for null to notice this.
   */
  @Override public void reset(T target) {
    target.tvLeftText = null;
    target.ivRightImage = null;
    target.tvCate = null;
    target.tvDate = null;
    target.v_e7_line = null;
    target.tabs = null;
    target.vPager = null;
  }
}
