/*
 * Binds the single ImageView with id imageV_quemoreIcon to AskQuestionListImageAdapter.ViewHolder
 * through a required lookup and a cast, and reset sets that field back to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class AskQuestionListImageAdapter$ViewHolder$$ViewInjector<T extends AskQuestionListImageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
  }

  @Override public void reset(T target) {
    target.imageVQuemoreIcon = null;
  }
}
