/*
 * Binds RegisterActivity's views and click handlers for ButterKnife. inject looks up each view ID
 * in the source and stores sixteen of the views into the activity's package-visible fields. It
 * also routes clicks on eight views into the activity's single onClick, which dispatches on the
 * view ID. reset clears the stored fields again. inject must run after the layout is set, because
 * every lookup is required and one missing ID fails the whole binding.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

/**
 * ButterKnife finds this class at runtime by the activity's name plus the $$ViewInjector suffix,
 * so the two names must stay in step.
 */
public class RegisterActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, here the activity itself; the quoted strings only
   * describe the target in the failure message when a view is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding is a lookup followed by a cast to the declared field type, so a view whose
    // class differs from the field's type fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // One lookup serves both the field and the listener, so tvSendCode and its click handler
    // always refer to the same view.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // send code or register does not fire two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_control, "field 'ivPwdControl' and method 'onClick'");
    target.ivPwdControl = finder.castView(view, R.id.iv_pwd_control, "field 'ivPwdControl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'llPwd'");
    target.llPwd = finder.castView(view, R.id.ll_pwd, "field 'llPwd'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    // Field and ID names cross here: the field ll_base_title holds the view topLayout, while
    // llBaseTitle below holds the view ll_base_title.
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.ll_base_title, "field 'llBaseTitle'");
    target.llBaseTitle = finder.castView(view, R.id.ll_base_title, "field 'llBaseTitle'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.ll_invite_code, "field 'llInviteCode'");
    target.llInviteCode = finder.castView(view, R.id.ll_invite_code, "field 'llInviteCode'");
    // These four views are bound only for clicks; no field keeps them, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_go2login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logi_qwei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logi_qqq, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logi_qxin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each of the sixteen stored fields so the activity stops referencing its views; the click
   * listeners set by inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPwd = null;
    target.ivPwdControl = null;
    target.btnRegister = null;
    target.tvAgreement = null;
    target.llPhone = null;
    target.llPwd = null;
    target.llCode = null;
    target.ll_base_title = null;
    target.iv_back = null;
    target.llBaseTitle = null;
    target.etInviteCode = null;
    target.llInviteCode = null;
  }
}
