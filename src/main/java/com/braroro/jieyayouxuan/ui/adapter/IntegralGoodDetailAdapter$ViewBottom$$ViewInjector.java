/*
 * Binds the LinearLayout with id ll_bottom to the ViewBottom holder's field and requires that view
 * to exist. reset clears the field so the holder lets go of the view.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class IntegralGoodDetailAdapter$ViewBottom$$ViewInjector<T extends IntegralGoodDetailAdapter.ViewBottom>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
		target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
	}
	
	@Override
	public void reset(T target) {
		target.llBottom = null;
	}
}
