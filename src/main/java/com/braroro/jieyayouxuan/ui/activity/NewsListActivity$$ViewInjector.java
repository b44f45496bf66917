/*
 * Binds the activity's four view fields from its layout and clears them again: inject finds each
 * id with findRequiredView and castView converts it to the field's type, while reset nulls the
 * same fields.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class NewsListActivity$$ViewInjector<T extends NewsListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout lacking one of these ids makes injection fail; the
        // quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.noResult = null;
        target.rvList = null;
        target.srlList = null;
    }
}
