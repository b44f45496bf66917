/*
 * Binds the share screen's title TextView into ShareActivity. inject looks it up by id as a
 * required view and casts it into tvShareTitle, and reset clears that field again.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class ShareActivity$$ViewInjector<T extends ShareActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
    target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
  }

  @Override public void reset(T target) {
    target.tvShareTitle = null;
  }
}
