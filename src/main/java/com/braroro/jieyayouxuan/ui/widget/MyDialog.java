/*
 * Dialog that only passes a theme resource id to Dialog; callers supply the content.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式（如 R.style.WinDialog）的对话框，内容由调用者 setContentView
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
