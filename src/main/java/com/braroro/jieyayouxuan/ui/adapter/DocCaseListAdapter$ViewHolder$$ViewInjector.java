/*
 * Fills the four views of a DocCaseListAdapter row into its holder. inject finds each required id
 * and casts it to its field, and reset nulls those same fields. A missing id makes inject fail.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class DocCaseListAdapter$ViewHolder$$ViewInjector<T extends DocCaseListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject in the holder constructor, once per inflated row.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCaser_Date, "field 'tvCaserDate'");
    target.tvCaserDate = finder.castView(view, R.id.tvCaser_Date, "field 'tvCaserDate'");
    view = finder.findRequiredView(source, R.id.tvCaser_Del, "field 'tvCaserDel'");
    target.tvCaserDel = finder.castView(view, R.id.tvCaser_Del, "field 'tvCaserDel'");
    view = finder.findRequiredView(source, R.id.tvCaser_Con, "field 'tvCaserCon'");
    target.tvCaserCon = finder.castView(view, R.id.tvCaser_Con, "field 'tvCaserCon'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  @Override public void reset(T target) {
    target.tvCaserDate = null;
    target.tvCaserDel = null;
    target.tvCaserCon = null;
    target.liner = null;
  }
}
