/*
 * Binds the seven row views of a message-list holder by resource id and clears them again. For
 * each field, findRequiredView looks up the id in the row and fails if the layout lacks it.
 * castView then converts the view to the field's declared type, and the quoted field name is used
 * only in error messages. reset sets the same seven fields back to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MsgListAdapter$ViewHolder$$ViewInjector<T extends MsgListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    view = finder.findRequiredView(source, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
    target.imageVQuemoreDate = finder.castView(view, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
    view = finder.findRequiredView(source, R.id.imageV_askCont, "field 'imageVAskCont'");
    target.imageVAskCont = finder.castView(view, R.id.imageV_askCont, "field 'imageVAskCont'");
    view = finder.findRequiredView(source, R.id.imageV_quemorSys, "field 'imageV_quemorSys'");
    target.imageV_quemorSys = finder.castView(view, R.id.imageV_quemorSys, "field 'imageV_quemorSys'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    // vLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
  }
  
  @Override public void reset(T target) {
    target.imageVQuemoreIcon = null;
    target.imageVQuemoreDate = null;
    target.imageVAskCont = null;
    target.imageV_quemorSys = null;
    target.tvUnread = null;
    target.liner = null;
    target.vLine = null;
  }
}
