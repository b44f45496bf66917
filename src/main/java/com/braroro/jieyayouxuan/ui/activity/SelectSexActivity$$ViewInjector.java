/*
 * Binds SelectSexActivity's views into its fields by id: the photo layout, the icon and label for
 * each sex, the two row containers and the submit text. Only the two rows and the submit text get
 * click listeners. Each listener is a debouncing wrapper that calls the target's shared onClick,
 * where the view id picks the action. reset nulls all eight fields.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;

public class SelectSexActivity$$ViewInjector<T extends SelectSexActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    // The icons and labels get no listener of their own; the activity toggles the icons'
    // visibility to mark the current choice.
    view = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale'");
    target.ivMale = finder.castView(view, R.id.iv_male, "field 'ivMale'");
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale'");
    target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'");
    // Tapping the male row, not its icon, is what triggers a change request.
    view = finder.findRequiredView(source, R.id.ll_male, "field 'llMale' and method 'onClick'");
    target.llMale = finder.castView(view, R.id.ll_male, "field 'llMale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_female, "field 'ivFemale'");
    target.ivFemale = finder.castView(view, R.id.iv_female, "field 'ivFemale'");
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale'");
    target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'");
    view = finder.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'onClick'");
    target.llFemale = finder.castView(view, R.id.ll_female, "field 'llFemale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Submit shares onClick too; there it only closes the screen.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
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
   * After this the activity must not touch these eight views until inject binds them again.
   */
  @Override public void reset(T target) {
    target.photoLayout = null;
    target.ivMale = null;
    target.tvMale = null;
    target.llMale = null;
    target.ivFemale = null;
    target.tvFemale = null;
    target.llFemale = null;
    target.tvSubmit = null;
  }
}
