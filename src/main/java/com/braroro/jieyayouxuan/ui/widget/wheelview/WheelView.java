/*
 * A plain View subclass with only the inflation constructor, adding no drawing or behaviour of its
 * own.
 */
package com.braroro.jieyayouxuan.ui.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮监听接口引用的类型（本项目的滚轮用 com.contrarywind.view.WheelView）
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
