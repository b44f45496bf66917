/*
 * Binds the views of the account-editing activity's layout into that activity's fields and
 * attaches its click handling. inject looks up each id in source, casts the view to the field's
 * type and stores it on target, reusing one local variable for every lookup. The eight row
 * containers that open an edit (name, sex, picture, address, doctor, last date, step, spec) also
 * get a DebouncingOnClickListener that forwards the clicked view to target.onClick, where one
 * switch on the view id picks the action. reset sets back to null the same eighteen fields that
 * inject assigns.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by the activity so fields can be assigned directly on target; those fields must
 * therefore not be private, and this class must stay in the activity's package.
 */
public class UserInfoEditActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.UserInfoEditActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches for views. Each field is assigned before its listener
   * is attached, and a listener is attached only to row containers, never to the text views inside
   * them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field so a missing or wrongly typed view can be reported
    // against it; findRequiredView fails rather than returning null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description mentions both the field and 'onClick' because this view is bound to a field
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap opens at most one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view; onClick reads its id to tell the rows apart, so every row
          // shares this same forwarding.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onClick'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doc, "field 'tvDoc'");
    target.tvDoc = finder.castView(view, R.id.tv_doc, "field 'tvDoc'");
    view = finder.findRequiredView(source, R.id.rl_doc, "field 'rlDoc' and method 'onClick'");
    target.rlDoc = finder.castView(view, R.id.rl_doc, "field 'rlDoc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // llVip is bound without a listener; initData only toggles its visibility.
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'llVip'");
    target.llVip = finder.castView(view, R.id.ll_vip, "field 'llVip'");
    view = finder.findRequiredView(source, R.id.rl_last_date, "field 'rlLastDate' and method 'onClick'");
    target.rlLastDate = finder.castView(view, R.id.rl_last_date, "field 'rlLastDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_last_date, "field 'tvLastDate'");
    target.tvLastDate = finder.castView(view, R.id.tv_last_date, "field 'tvLastDate'");
    view = finder.findRequiredView(source, R.id.rl_step, "field 'rlStep' and method 'onClick'");
    target.rlStep = finder.castView(view, R.id.rl_step, "field 'rlStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'");
    target.tvStep = finder.castView(view, R.id.tv_step, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.rl_spec, "field 'rlSpec' and method 'onClick'");
    target.rlSpec = finder.castView(view, R.id.rl_spec, "field 'rlSpec'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
  }

  /**
   * Clears every view reference so the activity no longer holds views after unbinding; it adds
   * nothing and removes no listeners.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.civUserPic = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.tv_phone = null;
    target.rlSex = null;
    target.rlPic = null;
    target.rlAddress = null;
    target.tvDoc = null;
    target.rlDoc = null;
    target.llVip = null;
    target.rlLastDate = null;
    target.tvLastDate = null;
    target.rlStep = null;
    target.tvStep = null;
    target.rlSpec = null;
    target.tvSpec = null;
  }
}
