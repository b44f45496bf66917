/*
 * Binds the ten views of a demand-list row holder by resource id and clears them again. For each
 * field, findRequiredView looks up the id and fails if the row layout lacks it. castView then
 * converts the view to the field's declared type, and the quoted field name serves only in error
 * messages. reset sets the same ten fields to null.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MyDemandListAdapter$ViewHolder$$ViewInjector<T extends MyDemandListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.demand_title, "field 'demandTitle'");
    target.demandTitle = finder.castView(view, R.id.demand_title, "field 'demandTitle'");
    view = finder.findRequiredView(source, R.id.demand_content, "field 'demandContent'");
    target.demandContent = finder.castView(view, R.id.demand_content, "field 'demandContent'");
    view = finder.findRequiredView(source, R.id.layout_number, "field 'layoutNumber'");
    target.layoutNumber = finder.castView(view, R.id.layout_number, "field 'layoutNumber'");
    view = finder.findRequiredView(source, R.id.demand_tytpe, "field 'demandTytpe'");
    target.demandTytpe = finder.castView(view, R.id.demand_tytpe, "field 'demandTytpe'");
    view = finder.findRequiredView(source, R.id.demand_date, "field 'demandDate'");
    target.demandDate = finder.castView(view, R.id.demand_date, "field 'demandDate'");
    // demandEdit and demandDel are the views to which MyDemandListAdapter attaches its edit and
    // delete click handlers.
    view = finder.findRequiredView(source, R.id.demand_edit, "field 'demandEdit'");
    target.demandEdit = finder.castView(view, R.id.demand_edit, "field 'demandEdit'");
    view = finder.findRequiredView(source, R.id.demand_del, "field 'demandDel'");
    target.demandDel = finder.castView(view, R.id.demand_del, "field 'demandDel'");
    view = finder.findRequiredView(source, R.id.demand_line, "field 'demandLine'");
    target.demandLine = finder.castView(view, R.id.demand_line, "field 'demandLine'");
    view = finder.findRequiredView(source, R.id.demand_liner, "field 'demandLiner'");
    target.demandLiner = finder.castView(view, R.id.demand_liner, "field 'demandLiner'");
    // demandStatus is bound last, although it is declared second in the holder. Each lookup stands
    // alone, so the order of the lookups does not matter.
    view = finder.findRequiredView(source, R.id.demand_status, "field 'demandStatus'");
    target.demandStatus = finder.castView(view, R.id.demand_status, "field 'demandStatus'");
  }
  
  @Override public void reset(T target) {
    target.demandTitle = null;
    target.demandContent = null;
    target.layoutNumber = null;
    target.demandTytpe = null;
    target.demandDate = null;
    target.demandEdit = null;
    target.demandDel = null;
    target.demandLine = null;
    target.demandLiner = null;
    target.demandStatus = null;
  }
}
