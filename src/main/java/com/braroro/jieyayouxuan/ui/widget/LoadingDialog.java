/*
 * Dialog built in code with the WinDialog style: a spinner above a white loading label, centered
 * on a rounded, mostly opaque black panel.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.WinDialog);
        // The cancelable flag decides whether back closes the dialog; touches outside never do.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DenisyUtil.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xcc is 204 of 255, about 80 percent opaque.
        bg.setColor(0xcc000000);
        bg.setCornerRadius(DenisyUtil.dip2px(8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        setContentView(layout);
    }
}
