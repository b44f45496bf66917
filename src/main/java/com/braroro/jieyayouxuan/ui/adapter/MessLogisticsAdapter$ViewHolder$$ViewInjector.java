/*
 * Attaches five views of a logistics message card to the holder's fields: a date text, an icon
 * image, a state text, a content text and a clickable text. inject finds each view by id, requires
 * it to exist, and casts it to the field's type. reset nulls all five again.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class MessLogisticsAdapter$ViewHolder$$ViewInjector<T extends MessLogisticsAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Despite the imageV prefix, the holder declares this field as a TextView, so the cast
		// yields a TextView.
		view = finder.findRequiredView(source, R.id.imageV_logisticsDate, "field 'imageVLogisticsDate'");
		target.imageVLogisticsDate = finder.castView(view, R.id.imageV_logisticsDate, "field 'imageVLogisticsDate'");
		view = finder.findRequiredView(source, R.id.imageV_logisticsIcon, "field 'imageVLogisticsIcon'");
		target.imageVLogisticsIcon = finder.castView(view, R.id.imageV_logisticsIcon, "field 'imageVLogisticsIcon'");
		view = finder.findRequiredView(source, R.id.textV_logisticsState, "field 'textVLogisticsState'");
		target.textVLogisticsState = finder.castView(view, R.id.textV_logisticsState, "field 'textVLogisticsState'");
		view = finder.findRequiredView(source, R.id.imageV_logisticsCont, "field 'imageVLogisticsCont'");
		target.imageVLogisticsCont = finder.castView(view, R.id.imageV_logisticsCont, "field 'imageVLogisticsCont'");
		view = finder.findRequiredView(source, R.id.imageV_logisticsClick, "field 'imageVLogisticsClick'");
		target.imageVLogisticsClick = finder.castView(view, R.id.imageV_logisticsClick, "field 'imageVLogisticsClick'");
	}
	
	@Override
	public void reset(T target) {
		target.imageVLogisticsDate = null;
		target.imageVLogisticsIcon = null;
		target.textVLogisticsState = null;
		target.imageVLogisticsCont = null;
		target.imageVLogisticsClick = null;
	}
}
