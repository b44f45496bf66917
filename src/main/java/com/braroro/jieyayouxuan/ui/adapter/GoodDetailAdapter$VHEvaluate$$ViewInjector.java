/*
 * Binds the comment holder's avatar, user name, comment text, thumbnail row and time fields to
 * views found by ID, and reset clears all five.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class GoodDetailAdapter$VHEvaluate$$ViewInjector<T extends GoodDetailAdapter.VHEvaluate> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.ll_pics, "field 'llPics'");
    // llPics is cast to LinearLayout because getView later adds thumbnail ImageViews to it. The
    // avatar is a CircleImageView and the rest are TextViews.
    target.llPics = finder.castView(view, R.id.ll_pics, "field 'llPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.civUserPic = null;
    target.tvUserName = null;
    target.tvComment = null;
    target.llPics = null;
    target.tvTime = null;
  }
}
