/*
 * Binds the goods list screen's layout views to the activity's fields and wires their click
 * handlers. inject looks up each view by id in the source, casts it to the field's type and stores
 * it on the target. Five views forward clicks to target.onClick: the search text calls the
 * no-argument overload, and the sales, category and price tabs and the back button call
 * onClick(View). reset later sets the thirteen stored fields back to null.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class GoodsListActivity$$ViewInjector<T extends GoodsListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView must find its id in source or the lookup fails, with the description
   * string naming the field or method in the failure message. Fields are therefore all set before
   * the activity's code that follows ButterKnife.inject uses them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The search text is both a field and a click target, and its listener calls the no-argument
    // onClick, which opens search rather than a tab popup.
    view = finder.findRequiredView(source, R.id.tv_search_info, "field 'tvSearchInfo' and method 'onClick'");
    target.tvSearchInfo = finder.castView(view, R.id.tv_search_info, "field 'tvSearchInfo'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap does not trigger two actions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.tv_salenum, "field 'tvSalenum' and method 'onClick'");
    target.tvSalenum = finder.castView(view, R.id.tv_salenum, "field 'tvSalenum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Passing the clicked view lets onClick(View) branch on its id, so the sales, category,
          // price and back clicks all share one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
    view = finder.findRequiredView(source, R.id.v_e7_line, "field 'v_e7_line'");
    // No cast is needed because the field is declared as a plain View.
    target.v_e7_line = view;
    // The back button has no field and is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvSearchInfo = null;
    target.ivRightImage = null;
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
    target.tvSalenum = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.ll_base_title = null;
    target.v_e7_line = null;
  }
}
