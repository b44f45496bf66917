/*
 * ScrollView that hands half of each fling velocity to the normal fling, so a 4000 px/s swipe
 * moves like a 2000 px/s one.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 惯性滑动减半，滚动更平缓
 */
public class SmoothScrollView extends ScrollView {

    public SmoothScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 2);
    }
}
