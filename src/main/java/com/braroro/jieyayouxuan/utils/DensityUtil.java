/*
 * Delegates to DenisyUtil, so the context is ignored and the system density is used.
 */
package com.braroro.jieyayouxuan.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return DenisyUtil.dip2px(dpValue);
    }
}
