/*
 * Binds the WebView with id tv_content to the VHInfo holder's field and requires that view to
 * exist. reset clears the field so the holder lets go of the view.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class IntegralGoodDetailAdapter$VHInfo$$ViewInjector<T extends IntegralGoodDetailAdapter.VHInfo>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
	}
	
	@Override
	public void reset(T target) {
		target.tvContent = null;
	}
}
