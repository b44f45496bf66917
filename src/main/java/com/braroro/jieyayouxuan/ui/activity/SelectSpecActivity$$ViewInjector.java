/*
 * Connects SelectSpecActivity's finish and cancel buttons and its wheel to the activity's fields.
 * Both buttons send their clicks through a debouncing listener to the one onClick, which picks the
 * action by view id. reset clears the three field references and leaves the listeners on the
 * views.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.contrarywind.view.WheelView;
import com.braroro.jieyayouxuan.R;

public class SelectSpecActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.SelectSpecActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener is attached to view before the next lookup reassigns it, so each listener lands
    // on its own button.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The wheel is bound under the id step and gets no click listener; the activity sets its own
    // item-selected listener on it.
    view = finder.findRequiredView(source, R.id.step, "field 'wheelView'");
    target.wheelView = finder.castView(view, R.id.step, "field 'wheelView'");
  }

  @Override public void reset(T target) {
    target.tvFinish = null;
    target.tvCancle = null;
    target.wheelView = null;
  }
}
