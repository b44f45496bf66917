package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;

import com.braroro.jieyayouxuan.R;

/**
 * 交易消息: the system message rows with the trade icon.
 */
public class MessTradingAdapter<T> extends MessSystemAdapter<T> {

    public MessTradingAdapter(Context context) {
        super(context);
        icon = R.drawable.parimess;
    }
}
