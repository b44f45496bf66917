/*
 * Fills the views of a DemandAdapter row into its holder and clears them again. inject looks up
 * each of the eleven ids in the source through the finder, casts the result to the field's
 * declared type and stores it on the target. reset sets the same eleven fields back to null. The
 * holder constructor reaches this class through ButterKnife.inject, so every field is set before
 * the adapter first binds that holder.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class DemandAdapter$ViewHolder$$ViewInjector<T extends DemandAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout missing any of these ids makes injection
   * fail instead of leaving a null field. The quoted field names only label that error.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup; each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.demand_title, "field 'demandTitle'");
    target.demandTitle = finder.castView(view, R.id.demand_title, "field 'demandTitle'");
    view = finder.findRequiredView(source, R.id.demand_content, "field 'demandContent'");
    target.demandContent = finder.castView(view, R.id.demand_content, "field 'demandContent'");
    view = finder.findRequiredView(source, R.id.demand_icon, "field 'demandIcon'");
    target.demandIcon = finder.castView(view, R.id.demand_icon, "field 'demandIcon'");
    view = finder.findRequiredView(source, R.id.demand_nickName, "field 'demandNickName'");
    target.demandNickName = finder.castView(view, R.id.demand_nickName, "field 'demandNickName'");
    view = finder.findRequiredView(source, R.id.demand_tytpe, "field 'demandTytpe'");
    target.demandTytpe = finder.castView(view, R.id.demand_tytpe, "field 'demandTytpe'");
    view = finder.findRequiredView(source, R.id.demand_date, "field 'demandDate'");
    target.demandDate = finder.castView(view, R.id.demand_date, "field 'demandDate'");
    view = finder.findRequiredView(source, R.id.demand_address, "field 'demandAddress'");
    target.demandAddress = finder.castView(view, R.id.demand_address, "field 'demandAddress'");
    view = finder.findRequiredView(source, R.id.demand_line, "field 'demandLine'");
    target.demandLine = finder.castView(view, R.id.demand_line, "field 'demandLine'");
    view = finder.findRequiredView(source, R.id.demand_liner, "field 'demandLiner'");
    target.demandLiner = finder.castView(view, R.id.demand_liner, "field 'demandLiner'");
    view = finder.findRequiredView(source, R.id.gvisv_pics, "field 'gvisvPics'");
    target.gvisvPics = finder.castView(view, R.id.gvisv_pics, "field 'gvisvPics'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
  }

  /**
   * Drops the holder's references to the row views by nulling exactly the fields that inject set.
   */
  @Override public void reset(T target) {
    target.demandTitle = null;
    target.demandContent = null;
    target.demandIcon = null;
    target.demandNickName = null;
    target.demandTytpe = null;
    target.demandDate = null;
    target.demandAddress = null;
    target.demandLine = null;
    target.demandLiner = null;
    target.gvisvPics = null;
    target.llImgs = null;
  }
}
