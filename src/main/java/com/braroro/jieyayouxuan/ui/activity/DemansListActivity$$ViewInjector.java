/*
 * Binds seven views of the demand list screen to the matching fields of a DemansListActivity and
 * clears them again. inject looks up each view by id in the source and casts it to the field's
 * type, and reset sets the same seven fields back to null.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class DemansListActivity$$ViewInjector<T extends DemansListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so the binding fails on the first id that the source lacks, and later
   * fields stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_search_info, "field 'tvSearchInfo'");
    target.tvSearchInfo = finder.castView(view, R.id.tv_search_info, "field 'tvSearchInfo'");
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    // The topLayout id fills the field named ll_base_title, so the layout id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.topLayout, "field 'll_base_title'");
    target.ll_base_title = finder.castView(view, R.id.topLayout, "field 'll_base_title'");
  }

  /**
   * Nulls every field that inject set, so after this the activity holds no references to these
   * views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvSearchInfo = null;
    target.ivRightImage = null;
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
    target.ll_base_title = null;
  }
}
