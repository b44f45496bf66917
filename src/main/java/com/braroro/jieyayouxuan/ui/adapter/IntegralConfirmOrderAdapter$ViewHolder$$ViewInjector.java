/*
 * Attaches the six views of a points-order row to the holder's fields, then clears them. inject
 * finds each view by id in the source, requires it to be there, and casts it to the field's type.
 * reset nulls the same six fields.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;

public class IntegralConfirmOrderAdapter$ViewHolder$$ViewInjector<T extends IntegralConfirmOrderAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// The same variable serves every lookup. Each pair of lines finds one view, then casts it
		// into its field.
		View view;
		view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
		target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
		view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
		target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
		view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
		target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
		view = finder.findRequiredView(source, R.id.tv_cannot_buy, "field 'tvCannotBuy'");
		target.tvCannotBuy = finder.castView(view, R.id.tv_cannot_buy, "field 'tvCannotBuy'");
		view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
		target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
		view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
		target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
	}
	
	@Override
	public void reset(T target) {
		target.ivShowPic = null;
		target.tvGoodName = null;
		target.tvModel = null;
		target.tvCannotBuy = null;
		target.tvGoodPrice = null;
		target.tvNum = null;
	}
}
