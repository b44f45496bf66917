/*
 * Binds the views of an inflated DemandFragment layout to the fragment's fields and wires its
 * click handlers, then undoes the field binding. inject looks up each id in source with
 * findRequiredView, casts it to the field's type and stores it on target. For six ids it also
 * attaches a DebouncingOnClickListener that forwards to target.onViewClicked, so a single method
 * dispatches every click by view id. reset nulls each of the eleven fields that inject assigned,
 * so the fragment keeps no view references once its view is gone.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class DemandFragment$$ViewInjector<T extends DemandFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the binding in the error raised when the id is absent from
    // source, so a layout missing any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText' and method 'onViewClicked'");
    target.tvLeftText = finder.castView(view, R.id.tv_left_text, "field 'tvLeftText'");
    // The debouncing listener suppresses clicks that follow one another too quickly, so a double
    // tap does not start the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onViewClicked'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate' and method 'onViewClicked'");
    target.tvCate = finder.castView(view, R.id.tv_cate, "field 'tvCate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_e7_line, "field 'v_e7_line'");
    // The field is a plain View, so the found view is stored without a cast.
    target.v_e7_line = view;
    // This id only gets a click handler and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_demand, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only fields; the click listeners stay on the views, which are discarded with the
   * fragment's view.
   */
  @Override public void reset(T target) {
    target.rvList = null;
    target.srlList = null;
    target.textView = null;
    target.noResult = null;
    target.tvLeftText = null;
    target.tvTitle = null;
    target.ivRightImage = null;
    target.ivBack = null;
    target.tvCate = null;
    target.tvDate = null;
    target.v_e7_line = null;
  }
}
