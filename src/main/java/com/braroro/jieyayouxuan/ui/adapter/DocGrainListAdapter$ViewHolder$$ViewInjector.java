/*
 * Fills the eight views of a DocGrainListAdapter row into its holder: the amount, title and date
 * text, the number and note texts with their containing layouts, and the row container. inject
 * finds each id through the finder as a required view and casts it to the field's type; reset
 * nulls the same eight fields. The holder constructor calls this through ButterKnife.inject.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class DocGrainListAdapter$ViewHolder$$ViewInjector<T extends DocGrainListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The layoutNumber and layoutNote lookups let the adapter show or hide a whole section, not just
   * its text.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
    target.integralInfoNum = finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
    view = finder.findRequiredView(source, R.id.integral_info, "field 'integralInfo'");
    target.integralInfo = finder.castView(view, R.id.integral_info, "field 'integralInfo'");
    view = finder.findRequiredView(source, R.id.integral_infoDate, "field 'integralInfoDate'");
    target.integralInfoDate = finder.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
    view = finder.findRequiredView(source, R.id.integral_infoNumber, "field 'integralInfoNumber'");
    target.integralInfoNumber = finder.castView(view, R.id.integral_infoNumber, "field 'integralInfoNumber'");
    view = finder.findRequiredView(source, R.id.layout_number, "field 'layoutNumber'");
    target.layoutNumber = finder.castView(view, R.id.layout_number, "field 'layoutNumber'");
    view = finder.findRequiredView(source, R.id.integral_infoNote, "field 'integralInfoNote'");
    target.integralInfoNote = finder.castView(view, R.id.integral_infoNote, "field 'integralInfoNote'");
    view = finder.findRequiredView(source, R.id.layout_note, "field 'layoutNote'");
    target.layoutNote = finder.castView(view, R.id.layout_note, "field 'layoutNote'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  /**
   * Clears exactly the fields inject assigned, leaving the holder with no references to row views.
   */
  @Override public void reset(T target) {
    target.integralInfoNum = null;
    target.integralInfo = null;
    target.integralInfoDate = null;
    target.integralInfoNumber = null;
    target.layoutNumber = null;
    target.integralInfoNote = null;
    target.layoutNote = null;
    target.liner = null;
  }
}
