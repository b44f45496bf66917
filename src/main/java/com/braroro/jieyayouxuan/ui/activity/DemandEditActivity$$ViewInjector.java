/*
 * Binds a DemandEditActivity's views to its fields by resource id and routes clicks on four of
 * them to its onViewClicked. inject looks up each required view in the source, casts it to the
 * field's type, assigns it, and attaches a listener where the view is clickable. reset sets all
 * thirteen fields back to null, so the activity may only touch them between inject and reset.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class DemandEditActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.DemandEditActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws when an id is missing from the source layout, and the quoted
   * description names the field and method in that error. The single view variable is reused for
   * each lookup, and each listener is attached right after its view's assignment.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view = finder.findRequiredView(source, R.id.demand_edit_title, "field 'demandEditTitle'");
    target.demandEditTitle = finder.castView(view, R.id.demand_edit_title, "field 'demandEditTitle'");
    view = finder.findRequiredView(source, R.id.demand_edit_content, "field 'demandEditContent'");
    target.demandEditContent = finder.castView(view, R.id.demand_edit_content, "field 'demandEditContent'");
    // All four click targets share one handler, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.demand_edit_photo, "field 'demandEditPhoto' and method 'onViewClicked'");
    target.demandEditPhoto = finder.castView(view, R.id.demand_edit_photo, "field 'demandEditPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.demand_edit_type, "field 'demandEditType' and method 'onViewClicked'");
    target.demandEditType = finder.castView(view, R.id.demand_edit_type, "field 'demandEditType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.demand_edit_name, "field 'demandEditName'");
    target.demandEditName = finder.castView(view, R.id.demand_edit_name, "field 'demandEditName'");
    view = finder.findRequiredView(source, R.id.demand_edit_phone, "field 'demandEditPhone'");
    target.demandEditPhone = finder.castView(view, R.id.demand_edit_phone, "field 'demandEditPhone'");
    view = finder.findRequiredView(source, R.id.demand_edit_address, "field 'demandEditAddress' and method 'onViewClicked'");
    target.demandEditAddress = finder.castView(view, R.id.demand_edit_address, "field 'demandEditAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0
          );
        }
      });
    // llModels, svContainer and tvCate get no listener; the activity fills or resizes them itself.
    view = finder.findRequiredView(source, R.id.ll_models, "field 'llModels'");
    target.llModels = finder.castView(view, R.id.ll_models, "field 'llModels'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.tv_cate, "field 'tvCate'");
    target.tvCate = finder.castView(view, R.id.tv_cate, "field 'tvCate'");
  }

  /**
   * Clears only the view references; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.demandEditTitle = null;
    target.demandEditContent = null;
    target.demandEditPhoto = null;
    target.demandEditType = null;
    target.demandEditName = null;
    target.demandEditPhone = null;
    target.demandEditAddress = null;
    target.llModels = null;
    target.svContainer = null;
    target.tvCate = null;
  }
}
