/*
 * Subclass of de.hdodenhof's CircleImageView that only forwards context and attributes, the
 * constructor used when a view is inflated from XML.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，即 de.hdodenhof 的 CircleImageView
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
