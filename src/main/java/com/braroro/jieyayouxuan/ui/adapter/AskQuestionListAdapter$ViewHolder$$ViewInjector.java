/*
 * Binds the four views of one question row to the fields of AskQuestionListAdapter.ViewHolder, and
 * clears them again. inject does a required lookup for each id, where the quoted field name
 * appears in the error if the id is absent, then casts the view to the field's declared type;
 * reset sets the same four fields back to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class AskQuestionListAdapter$ViewHolder$$ViewInjector<T extends AskQuestionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageV_askCont, "field 'imageVAskCont'");
    target.imageVAskCont = finder.castView(view, R.id.imageV_askCont, "field 'imageVAskCont'");
    view = finder.findRequiredView(source, R.id.recyclerV_askIcon, "field 'recyclerVAskIcon'");
    target.recyclerVAskIcon = finder.castView(view, R.id.recyclerV_askIcon, "field 'recyclerVAskIcon'");
    view = finder.findRequiredView(source, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
    target.imageVQuemoreDate = finder.castView(view, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  /**
   * After reset the holder keeps no view references, so it has to be injected again before any
   * bind touches these fields.
   */
  @Override public void reset(T target) {
    target.imageVAskCont = null;
    target.recyclerVAskIcon = null;
    target.imageVQuemoreDate = null;
    target.liner = null;
  }
}
