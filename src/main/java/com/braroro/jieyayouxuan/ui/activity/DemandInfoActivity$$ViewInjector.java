/*
 * Connects the activity's view fields to views found in a layout source and wires their clicks.
 * inject looks up each required view by id, casts it into the matching field of the target, and
 * for clickable ids attaches a debouncing listener that forwards the clicked view to
 * target.onClick. The finder, the target and the source are supplied by ButterKnife.inject, so
 * inject must run before the activity reads any of these fields. reset clears the same fields to
 * null once they are no longer needed.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;

/**
 * Binds the fields and click handlers declared on DemandInfoActivity; the generic bound lets it
 * serve subclasses of that activity too.
 */
public class DemandInfoActivity$$ViewInjector<T extends DemandInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is a required view, so a missing id makes the finder throw and names the field
     * or method in the message.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view is reused for every lookup, so each setOnClickListener below applies to
        // the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // This view both fills tv_right_text and gets a click listener, because the activity binds
        // the field and lists the id in its onClick.
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'onClick'");
        target.tv_right_text = finder.castView(view, R.id.tv_right_text, "field 'tv_right_text'");
        // The debouncing wrapper drops extra clicks that arrive while one is still being handled,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The demandinfo_call field receives the view whose id is demandinfo_call2, and no
        // listener is attached here.
        view = finder.findRequiredView(source, R.id.demandinfo_call2, "field 'demandinfo_call'");
        target.demandinfo_call = finder.castView(view, R.id.demandinfo_call2, "field 'demandinfo_call'");
        view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
        target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.civ_header, "field 'civHeader'");
        target.civHeader = finder.castView(view, R.id.civ_header, "field 'civHeader'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.tv_demand_title, "field 'tvDemandTitle'");
        target.tvDemandTitle = finder.castView(view, R.id.tv_demand_title, "field 'tvDemandTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
        target.llCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'llCommentContainer'");
        // Only a listener is bound for the view with id demandinfo_call; no field holds it.
        view = finder.findRequiredView(source, R.id.demandinfo_call, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that inject assigned; the listeners stay set on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.tv_right_text = null;
        target.demandinfo_call = null;
        target.ivRightImage = null;
        target.civHeader = null;
        target.tvName = null;
        target.tvCategory = null;
        target.tvDemandTitle = null;
        target.tvTime = null;
        target.llCommentContainer = null;
    }
}
