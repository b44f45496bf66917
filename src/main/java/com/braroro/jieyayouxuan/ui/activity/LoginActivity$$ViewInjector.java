/*
 * Binds LoginActivity's views and click handling. inject looks up each id in the source through
 * the finder, casts it into the matching field and, for clickable ids, attaches a listener that
 * forwards to the single target.onClick. reset later clears the same fields. inject must run after
 * the layout is set, because every lookup is required and the description string passed with it
 * names the field or method when a view is missing.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

/**
 * Typed on T so a subclass of LoginActivity can be injected with the same code; target is final
 * because the anonymous listeners capture it.
 */
public class LoginActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent from the inflated
    // layout, so a renamed or removed view fails at inject time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_control, "field 'ivPwdControl' and method 'onClick'");
    target.ivPwdControl = finder.castView(view, R.id.iv_pwd_control, "field 'ivPwdControl'");
    // Three ids here get both a field and a click binding. Every listener in this method calls the
    // same onClick, which tells the views apart by getId. The debouncing base class drops repeated
    // taps that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.ll_base_title, "field 'llBaseTitle'");
    target.llBaseTitle = finder.castView(view, R.id.ll_base_title, "field 'llBaseTitle'");
    // Registered only for clicks, so no field is assigned and reset has nothing to clear for it;
    // the same holds for the three social-login icons below.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go2main, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logi_qwei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logi_qqq, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_logi_qxin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the seven fields inject assigned; the click listeners stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.etPhone = null;
    target.etPwd = null;
    target.ivPwdControl = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.iv_back = null;
    target.llBaseTitle = null;
  }
}
