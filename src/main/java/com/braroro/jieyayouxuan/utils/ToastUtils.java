/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.braroro.jieyayouxuan.utils;

import android.widget.Toast;

import com.braroro.jieyayouxuan.MyApplication;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
