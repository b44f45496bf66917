/*
 * Binds the three views a DemandItemFragment reads from its inflated layout, then clears them
 * again. inject looks up each id in the source and fails if any one is missing. It casts each view
 * into the matching field. reset sets the same fields back to null, so the fragment keeps no view
 * after teardown.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class DemandItemFragment$$ViewInjector<T extends DemandItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
  }

  @Override public void reset(T target) {
    target.rvList = null;
    target.srlList = null;
    target.noResult = null;
  }
}
