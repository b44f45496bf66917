/*
 * Binds the three views of MySalesLevelAdapter.VHHeader. inject looks up civ_user_pic,
 * tv_user_name and ll_user_info in source and casts each into its field, reporting the quoted
 * field name if a required view is missing. reset nulls the same fields so the holder no longer
 * references the views.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;

public class MySalesLevelAdapter$VHHeader$$ViewInjector<T extends MySalesLevelAdapter.VHHeader>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
  }

  @Override public void reset(T target) {
    target.civUserPic = null;
    target.tvUserName = null;
    target.llUserInfo = null;
  }
}
