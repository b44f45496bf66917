/*
 * Binds the seventeen TextView fields of VHDetail to views in an inflated layout, and clears them
 * again. VHDetail's constructor calls ButterKnife.inject, which hands this class a finder that
 * searches the given view. reset is the counterpart: it drops every reference. Each @InjectView
 * field of VHDetail has one lookup-and-cast pair in inject and one null assignment in reset.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class GoodDetailAdapter$VHDetail$$ViewInjector<T extends GoodDetailAdapter.VHDetail> implements ButterKnife.Injector<T> {
  /**
   * Looks up each view in source by resource ID and assigns it to the matching field of target.
   * findRequiredView throws, with the quoted field description in its message, if the layout lacks
   * that ID. With layout_good_video missing tv_remark, for example, binding stops at that field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The local view is only scratch space: each lookup result is cast into its field before the
    // next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView turns the plain View into the field's type, TextView for every field here. A view
    // of another type under that ID makes the cast fail instead of being assigned.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_construction, "field 'tvConstruction'");
    target.tvConstruction = finder.castView(view, R.id.tv_construction, "field 'tvConstruction'");
    view = finder.findRequiredView(source, R.id.tv_range_value, "field 'tvRangeValue'");
    target.tvRangeValue = finder.castView(view, R.id.tv_range_value, "field 'tvRangeValue'");
    view = finder.findRequiredView(source, R.id.tv_usage, "field 'tvUsage'");
    target.tvUsage = finder.castView(view, R.id.tv_usage, "field 'tvUsage'");
    view = finder.findRequiredView(source, R.id.tv_taboos, "field 'tvTaboos'");
    target.tvTaboos = finder.castView(view, R.id.tv_taboos, "field 'tvTaboos'");
    view = finder.findRequiredView(source, R.id.tv_keeping, "field 'tvKeeping'");
    target.tvKeeping = finder.castView(view, R.id.tv_keeping, "field 'tvKeeping'");
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tv_standard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.tv_product_permit, "field 'tvProductPermit'");
    target.tvProductPermit = finder.castView(view, R.id.tv_product_permit, "field 'tvProductPermit'");
    view = finder.findRequiredView(source, R.id.tv_register_num, "field 'tvRegisterNum'");
    target.tvRegisterNum = finder.castView(view, R.id.tv_register_num, "field 'tvRegisterNum'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_production_address, "field 'tvProductionAddress'");
    target.tvProductionAddress = finder.castView(view, R.id.tv_production_address, "field 'tvProductionAddress'");
    view = finder.findRequiredView(source, R.id.tv_tel_number, "field 'tvTelNumber'");
    target.tvTelNumber = finder.castView(view, R.id.tv_tel_number, "field 'tvTelNumber'");
    view = finder.findRequiredView(source, R.id.tv_product_date, "field 'tvProductDate'");
    target.tvProductDate = finder.castView(view, R.id.tv_product_date, "field 'tvProductDate'");
    view = finder.findRequiredView(source, R.id.tv_indate, "field 'tvIndate'");
    target.tvIndate = finder.castView(view, R.id.tv_indate, "field 'tvIndate'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Nulls all seventeen fields so the holder stops holding the views. The holder shows nothing
   * again until inject runs anew.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.tvConstruction = null;
    target.tvRangeValue = null;
    target.tvUsage = null;
    target.tvTaboos = null;
    target.tvKeeping = null;
    target.tvStandard = null;
    target.tvProductPermit = null;
    target.tvRegisterNum = null;
    target.tvCompanyAddress = null;
    target.tvProductionAddress = null;
    target.tvTelNumber = null;
    target.tvProductDate = null;
    target.tvIndate = null;
    target.tvRemark = null;
  }
}
