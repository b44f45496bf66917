/*
 * Binds CaserInfoActivity's title text, content text and image grid by view id from source, each
 * view required and cast to its field's type. reset nulls the same three fields so the activity
 * drops its references to the views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class CaserInfoActivity$$ViewInjector<T extends CaserInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    target.textVQueIfoCont = finder.castView(view, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    view = finder.findRequiredView(source, R.id.gridV_quegridView, "field 'gridVQuegridView'");
    target.gridVQuegridView = finder.castView(view, R.id.gridV_quegridView, "field 'gridVQuegridView'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.textVQueIfoCont = null;
    target.gridVQuegridView = null;
  }
}
