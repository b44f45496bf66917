/*
 * Binds six views of a purchase record row to the fields of BuyListAdapter.ViewHolder: one
 * ImageView, two LinearLayouts and three TextViews. inject does a required lookup by id for each,
 * where the quoted field name appears in the error if the id is absent, then casts the view to the
 * field's declared type; reset sets all six back to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class BuyListAdapter$ViewHolder$$ViewInjector<T extends BuyListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws at the first missing id, so fields after that one stay unassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_infoIcon, "field 'integralInfoIcon'");
    target.integralInfoIcon = finder.castView(view, R.id.integral_infoIcon, "field 'integralInfoIcon'");
    view = finder.findRequiredView(source, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    target.tvCaserVliner = finder.castView(view, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    view = finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
    target.integralInfoNum = finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
    view = finder.findRequiredView(source, R.id.integral_infoNote, "field 'integralInfoNote'");
    target.integralInfoNote = finder.castView(view, R.id.integral_infoNote, "field 'integralInfoNote'");
    view = finder.findRequiredView(source, R.id.integral_infoDate, "field 'integralInfoDate'");
    target.integralInfoDate = finder.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  /**
   * Clears every reference that inject set, leaving the holder unusable until injected again.
   */
  @Override public void reset(T target) {
    target.integralInfoIcon = null;
    target.tvCaserVliner = null;
    target.integralInfoNum = null;
    target.integralInfoNote = null;
    target.integralInfoDate = null;
    target.liner = null;
  }
}
