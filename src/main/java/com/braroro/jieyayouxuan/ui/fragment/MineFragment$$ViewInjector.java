/*
 * Binds each MineFragment field to its view in an inflated layout and sets up click handling, then
 * undoes the binding. inject looks up each ID in source through the ButterKnife finder, casts the
 * view to the field's type and stores it on target. For each ID that MineFragment.onClick handles,
 * it also installs a debouncing listener that passes the clicked view to target.onClick. reset
 * later sets all the same fields back to null, so target must not use them until inject runs
 * again.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

/**
 * ButterKnife.inject(this, view) in MineFragment reaches this class by its name. Both methods
 * write package-private fields of target directly, so this class must stay in the same package as
 * MineFragment.
 */
public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view given to ButterKnife.inject. Lookups run in a fixed order, and the
   * first required ID that is not found stops injection with an error carrying the description
   * text. Fields bound before that point stay set, and the rest stay untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, but each listener captures only target and the clicked p0,
    // so overwriting view later does not change earlier listeners.
    View view;
    // The description names both the field and the method, so an error for a missing iv_setting
    // reports both uses.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. This keeps a quick double tap from running onClick twice and starting two
    // activities. p0 is the clicked view, and onClick switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields from here through tvDocInfo get no listener, because only views in onClick's @OnClick
    // ID list are wired.
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_account_manager, "field 'tvAccountManager'");
    target.tvAccountManager = finder.castView(view, R.id.tv_account_manager, "field 'tvAccountManager'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.tv_doc_info, "field 'tvDocInfo'");
    target.tvDocInfo = finder.castView(view, R.id.tv_doc_info, "field 'tvDocInfo'");
    // The user info row forwards to the same onClick, which picks the screen to open from p0's ID.
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onClick'");
    target.llAllOrder = finder.castView(view, R.id.ll_all_order, "field 'llAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text and count views of each order tile are bound without listeners; the tile container
    // after them carries the click.
    view = finder.findRequiredView(source, R.id.tv_waitpay_txt, "field 'tvWaitpayTxt'");
    target.tvWaitpayTxt = finder.castView(view, R.id.tv_waitpay_txt, "field 'tvWaitpayTxt'");
    view = finder.findRequiredView(source, R.id.tv_waitpay_num, "field 'tvWaitpayNum'");
    target.tvWaitpayNum = finder.castView(view, R.id.tv_waitpay_num, "field 'tvWaitpayNum'");
    view = finder.findRequiredView(source, R.id.rl_waitpay, "field 'rlWaitpay' and method 'onClick'");
    target.rlWaitpay = finder.castView(view, R.id.rl_waitpay, "field 'rlWaitpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitsend_txt, "field 'tvWaitsendTxt'");
    target.tvWaitsendTxt = finder.castView(view, R.id.tv_waitsend_txt, "field 'tvWaitsendTxt'");
    view = finder.findRequiredView(source, R.id.tv_waitsend_num, "field 'tvWaitsendNum'");
    target.tvWaitsendNum = finder.castView(view, R.id.tv_waitsend_num, "field 'tvWaitsendNum'");
    // ll_wait_send is stored in a RelativeLayout field despite its ll prefix. The field's declared
    // type decides the cast, not the ID name.
    view = finder.findRequiredView(source, R.id.ll_wait_send, "field 'llWaitSend' and method 'onClick'");
    target.llWaitSend = finder.castView(view, R.id.ll_wait_send, "field 'llWaitSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitreceive_txt, "field 'tvWaitreceiveTxt'");
    target.tvWaitreceiveTxt = finder.castView(view, R.id.tv_waitreceive_txt, "field 'tvWaitreceiveTxt'");
    view = finder.findRequiredView(source, R.id.tv_waitreceive_num, "field 'tvWaitreceiveNum'");
    target.tvWaitreceiveNum = finder.castView(view, R.id.tv_waitreceive_num, "field 'tvWaitreceiveNum'");
    view = finder.findRequiredView(source, R.id.rl_waitreceive, "field 'rlWaitreceive' and method 'onClick'");
    target.rlWaitreceive = finder.castView(view, R.id.rl_waitreceive, "field 'rlWaitreceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_waitcomment_txt, "field 'tvWaitcommentTxt'");
    target.tvWaitcommentTxt = finder.castView(view, R.id.tv_waitcomment_txt, "field 'tvWaitcommentTxt'");
    view = finder.findRequiredView(source, R.id.tv_waitcomment_num, "field 'tvWaitcommentNum'");
    target.tvWaitcommentNum = finder.castView(view, R.id.tv_waitcomment_num, "field 'tvWaitcommentNum'");
    view = finder.findRequiredView(source, R.id.rl_waitcomment, "field 'rlWaitcomment' and method 'onClick'");
    target.rlWaitcomment = finder.castView(view, R.id.rl_waitcomment, "field 'rlWaitcomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_txt, "field 'tvBackTxt'");
    target.tvBackTxt = finder.castView(view, R.id.tv_back_txt, "field 'tvBackTxt'");
    view = finder.findRequiredView(source, R.id.tv_back_num, "field 'tvBackNum'");
    target.tvBackNum = finder.castView(view, R.id.tv_back_num, "field 'tvBackNum'");
    // The returns tile forwards to onClick like the other order tiles. Its count view, bound just
    // above, shows a sum over several statuses computed in MineFragment.getOrderNum.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
    target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
    view = finder.findRequiredView(source, R.id.ll_my_integral, "field 'llMyIntegral' and method 'onClick'");
    target.llMyIntegral = finder.castView(view, R.id.ll_my_integral, "field 'llMyIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vMyIntegral is declared as a plain View, so the found view is stored without castView. The
    // same holds for the other v_ separator fields below.
    view = finder.findRequiredView(source, R.id.v_my_integral, "field 'vMyIntegral'");
    target.vMyIntegral = view;
    view = finder.findRequiredView(source, R.id.ll_my_change, "field 'llMyChange' and method 'onClick'");
    target.llMyChange = finder.castView(view, R.id.ll_my_change, "field 'llMyChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onClick'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llDocArticle is bound but gets no listener, since ll_doc_article is not in onClick's ID
    // list.
    view = finder.findRequiredView(source, R.id.ll_doc_article, "field 'llDocArticle'");
    target.llDocArticle = finder.castView(view, R.id.ll_doc_article, "field 'llDocArticle'");
    view = finder.findRequiredView(source, R.id.tv_group_num, "field 'tvGroupNum'");
    target.tvGroupNum = finder.castView(view, R.id.tv_group_num, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.ll_my_msg, "field 'llMyMsg' and method 'onClick'");
    target.llMyMsg = finder.castView(view, R.id.ll_my_msg, "field 'llMyMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sales, invite code, code and demand rows below each get a listener. Their v_ separators
    // get none, and MineFragment shows or hides each separator together with its row.
    view = finder.findRequiredView(source, R.id.ll_my_sale, "field 'llMySale' and method 'onClick'");
    target.llMySale = finder.castView(view, R.id.ll_my_sale, "field 'llMySale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_my_sale, "field 'vMySale'");
    target.vMySale = view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.ll_invite_code, "field 'llInviteCode' and method 'onClick'");
    target.llInviteCode = finder.castView(view, R.id.ll_invite_code, "field 'llInviteCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_invite_code, "field 'vInviteCode'");
    target.vInviteCode = view;
    view = finder.findRequiredView(source, R.id.ll_my_code, "field 'llMyCode' and method 'onClick'");
    target.llMyCode = finder.castView(view, R.id.ll_my_code, "field 'llMyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_my_code, "field 'vMyCode'");
    target.vMyCode = view;
    view = finder.findRequiredView(source, R.id.ll_my_demand, "field 'llMyDemand' and method 'onClick'");
    target.llMyDemand = finder.castView(view, R.id.ll_my_demand, "field 'llMyDemand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_my_demand, "field 'vMyDemand'");
    target.vMyDemand = view;
    // The field name tvUnreadMsg differs from its ID unread_msg. The description uses the field
    // name, so an error points to the Java field.
    view = finder.findRequiredView(source, R.id.unread_msg, "field 'tvUnreadMsg'");
    target.tvUnreadMsg = finder.castView(view, R.id.unread_msg, "field 'tvUnreadMsg'");
  }

  /**
   * Clears every field that inject set, in the same order, so the fragment drops its references to
   * a destroyed view tree. Listeners already set on those views are not removed here.
   */
  @Override public void reset(T target) {
    target.ivSetting = null;
    target.ivMsg = null;
    target.civUserPic = null;
    target.tvUserName = null;
    target.tvAccountManager = null;
    target.ivNext = null;
    target.tvDocInfo = null;
    target.rlUserInfo = null;
    target.llAllOrder = null;
    target.tvWaitpayTxt = null;
    target.tvWaitpayNum = null;
    target.rlWaitpay = null;
    target.tvWaitsendTxt = null;
    target.tvWaitsendNum = null;
    target.llWaitSend = null;
    target.tvWaitreceiveTxt = null;
    target.tvWaitreceiveNum = null;
    target.rlWaitreceive = null;
    target.tvWaitcommentTxt = null;
    target.tvWaitcommentNum = null;
    target.rlWaitcomment = null;
    target.tvBackTxt = null;
    target.tvBackNum = null;
    target.rlBack = null;
    target.tvMyIntegral = null;
    target.llMyIntegral = null;
    target.vMyIntegral = null;
    target.llMyChange = null;
    target.llHistory = null;
    target.llDocArticle = null;
    target.tvGroupNum = null;
    target.llMyMsg = null;
    target.llMySale = null;
    target.vMySale = null;
    target.tvInviteCode = null;
    target.llInviteCode = null;
    target.vInviteCode = null;
    target.llMyCode = null;
    target.vMyCode = null;
    target.llMyDemand = null;
    target.vMyDemand = null;
    target.tvUnreadMsg = null;
  }
}
