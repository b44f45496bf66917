/*
 * Binds MessageActivity's three view fields and sends clicks on the right title text to the
 * activity's onClick; reset nulls the fields. inject runs from ButterKnife.inject(this) in
 * onCreate.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class MessageActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.MessageActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method, since this view fills tvRightText and
    // also carries the click binding.
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come too fast one after another,
    // then calls target.onClick, which opens the confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'questionRecyclerView'");
    target.questionRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'questionRecyclerView'");
  }

  @Override 
  public void reset(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.questionRecyclerView = null;
  }
}
