/*
 * Binds BuyListActivity's title text, empty-result layout, list and swipe-refresh layout by view
 * id from source. findRequiredView fails when an id is missing, and castView gives each view its
 * field's type. reset sets the same four fields back to null so the activity no longer holds the
 * views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class BuyListActivity$$ViewInjector<T extends BuyListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when the view is missing or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
  }
}
