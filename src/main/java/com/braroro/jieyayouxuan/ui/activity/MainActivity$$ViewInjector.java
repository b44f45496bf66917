/*
 * Binds every view MainActivity uses from its inflated layout into the activity's fields, and
 * sends clicks on most of the tab and title-bar views to the activity's single onClick method.
 * inject looks each id up through the Finder, casts the view to the field's declared type and, for
 * ids that also name the onClick method, attaches a DebouncingOnClickListener that forwards the
 * clicked view. reset later clears the same fields. inject must run after the activity's layout is
 * set, because every lookup searches source for a view that has to exist.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

/**
 * The type bound lets the field assignments compile against MainActivity's package-private fields,
 * which this class can reach because it sits in the same package; ButterKnife finds this injector
 * from the activity's class name.
 */
public class MainActivity$$ViewInjector<T extends com.braroro.jieyayouxuan.ui.activity.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches; when called from ButterKnife.inject(this) it is the
   * activity itself. The description strings are used only in the error raised when a required
   * view is missing or a cast fails, so they name the field and, where one exists, the click
   * method.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves two uses, the field and the listener, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on this view reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All click ids share MainActivity.onClick, which tells them apart by view.getId(), so
          // adding a clickable view means adding a case there as well.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_info, "field 'tvSearchInfo' and method 'onClick'");
    target.tvSearchInfo = finder.castView(view, R.id.tv_search_info, "field 'tvSearchInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivRightSetting only fills a field and gets no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.iv_right_setting, "field 'ivRightSetting'");
    target.ivRightSetting = finder.castView(view, R.id.iv_right_setting, "field 'ivRightSetting'");
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText' and method 'onClick'");
    target.tvLeftText = finder.castView(view, R.id.tv_left_text, "field 'tvLeftText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_base_title, "field 'rlBaseTitle'");
    target.rlBaseTitle = finder.castView(view, R.id.rl_base_title, "field 'rlBaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_doc_inquiry, "field 'tvDocInquiry' and method 'onClick'");
    target.tvDocInquiry = finder.castView(view, R.id.tv_doc_inquiry, "field 'tvDocInquiry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doc_patient, "field 'tvDocPatient' and method 'onClick'");
    target.tvDocPatient = finder.castView(view, R.id.tv_doc_patient, "field 'tvDocPatient'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doc_article, "field 'tvDocArticle' and method 'onClick'");
    target.tvDocArticle = finder.castView(view, R.id.tv_doc_article, "field 'tvDocArticle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doc_shop, "field 'tvDocShop' and method 'onClick'");
    target.tvDocShop = finder.castView(view, R.id.tv_doc_shop, "field 'tvDocShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doc_mine, "field 'tvDocMine' and method 'onClick'");
    target.tvDocMine = finder.castView(view, R.id.tv_doc_mine, "field 'tvDocMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both bottom bars are declared as plain View in the activity, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.main_doc_bottom, "field 'mainDocBottom'");
    target.mainDocBottom = view;
    view = finder.findRequiredView(source, R.id.main_cus_bottom, "field 'mainCusBottom'");
    target.mainCusBottom = view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.tv_cus_home, "field 'tvCusHome' and method 'onClick'");
    target.tvCusHome = finder.castView(view, R.id.tv_cus_home, "field 'tvCusHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cus_inquiry, "field 'tvCusInquiry' and method 'onClick'");
    target.tvCusInquiry = finder.castView(view, R.id.tv_cus_inquiry, "field 'tvCusInquiry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cus_cart, "field 'tvCusCart' and method 'onClick'");
    target.tvCusCart = finder.castView(view, R.id.tv_cus_cart, "field 'tvCusCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cus_mine, "field 'tvCusMine' and method 'onClick'");
    target.tvCusMine = finder.castView(view, R.id.tv_cus_mine, "field 'tvCusMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    // The field name and the id differ here: ll_base_title receives R.id.topLayout, the view
    // onCreate colours with the title-bar colour.
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
  }

  /**
   * Nulls each field that inject filled, so the activity stops holding its views; listeners
   * already set on those views are not removed here.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvSearchInfo = null;
    target.ivRightSetting = null;
    target.ivRightImage = null;
    target.tvLeftText = null;
    target.tvRightText = null;
    target.tvTitle = null;
    target.rlBaseTitle = null;
    target.tvDocInquiry = null;
    target.tvDocPatient = null;
    target.tvDocArticle = null;
    target.tvDocShop = null;
    target.tvDocMine = null;
    target.mainDocBottom = null;
    target.mainCusBottom = null;
    target.fragmentContainer = null;
    target.tvCusHome = null;
    target.tvCusInquiry = null;
    target.tvCusCart = null;
    target.tvCusMine = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvGo = null;
    target.ll_base_title = null;
  }
}
