/*
 * Binds the withdrawal screen's view fields to the views found by id in the given source, and
 * sends clicks on the right title text and on the submit button to the screen's one click handler.
 * inject has to run before any bound field is read. reset drops every reference it set, so the
 * screen no longer holds its views once the binding is released.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

/**
 * The generic bound lets the same injector serve IntegralMoneyActivity and any subclass of it,
 * with the fields assigned on the subclass instance.
 */
public class IntegralMoneyActivity$$ViewInjector<T extends IntegralMoneyActivity> implements ButterKnife.Injector<T> {
  /**
   * For each id, findRequiredView throws with the given description if the view is absent.
   * castView then assigns the view to the field's declared type, so a layout without one of these
   * ids fails here and not at a later use.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id: ll_base_title is taken from the topLayout view.
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
    view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
    target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
    view = finder.findRequiredView(source, R.id.et_integral, "field 'etIntegral'");
    target.etIntegral = finder.castView(view, R.id.et_integral, "field 'etIntegral'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_receiver_bank, "field 'etReceiverBank'");
    target.etReceiverBank = finder.castView(view, R.id.et_receiver_bank, "field 'etReceiverBank'");
    view = finder.findRequiredView(source, R.id.et_open_bank, "field 'etOpenBank'");
    target.etOpenBank = finder.castView(view, R.id.et_open_bank, "field 'etOpenBank'");
    view = finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'");
    target.etBankNumber = finder.castView(view, R.id.et_bank_number, "field 'etBankNumber'");
  }

  /**
   * Sets every field that inject assigned back to null. It adds no listeners and removes none.
   */
  public void reset(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.ll_base_title = null;
    target.tvMyIntegral = null;
    target.etIntegral = null;
    target.tvSubmit = null;
    target.tvRule = null;
    target.etName = null;
    target.etReceiverBank = null;
    target.etOpenBank = null;
    target.etBankNumber = null;
  }
}
