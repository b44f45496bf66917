/*
 * Binds GirlActivity's fragment container and its title text to their fields by id, failing with
 * the field's name if either view is missing. reset sets both fields back to null.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class GirlActivity$$ViewInjector<T extends GirlActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_girl_activity, "field 'mContentGirl'");
    target.mContentGirl = finder.castView(view, R.id.content_girl_activity, "field 'mContentGirl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.mContentGirl = null;
    target.tvTitle = null;
  }
}
