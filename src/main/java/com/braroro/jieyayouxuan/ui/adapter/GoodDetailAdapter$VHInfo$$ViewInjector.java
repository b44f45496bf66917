/*
 * Finds tv_content in the description layout and casts it to the holder's WebView field, which
 * getView configures and loads with HTML; reset drops that one reference.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class GoodDetailAdapter$VHInfo$$ViewInjector<T extends GoodDetailAdapter.VHInfo> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.tvContent = null;
  }
}
