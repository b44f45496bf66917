/*
 * LinearLayout wrapping one centered TextView whose background is a GradientDrawable held in a
 * field. The setters change text, colors, corner radius and size, and setSpecBg switches between
 * the selected and unselected looks.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

/**
 * 标签：圆角背景的文字，外层padding为标签间距
 */
public class TagLayout extends LinearLayout {

    private TextView tvName;
    /**
     * The same instance is the label's background, so changing its color, radius or stroke redraws
     * the tag without setting the background again.
     */
    private GradientDrawable background = new GradientDrawable();

    public TagLayout(Context context) {
        super(context);
        tvName = new TextView(context);
        tvName.setGravity(Gravity.CENTER);
        tvName.setBackground(background);
        addView(tvName);
        // Starts in small size: 12 sp text, 10 dp at the sides, 5 dp at top and bottom.
        setLarge(false);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setNameColor(int color) {
        tvName.setTextColor(color);
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }

    public void setRoundRadius(int radius) {
        // radius is taken in dp and converted, so 4 becomes 4 dp.
        background.setCornerRadius(DenisyUtil.dip2px(radius));
    }

    public void setLarge(boolean large) {
        tvName.setTextSize(large ? 14 : 12);
        int h = DenisyUtil.dip2px(large ? 12 : 10);
        int v = DenisyUtil.dip2px(large ? 6 : 5);
        tvName.setPadding(h, v, h, v);
    }

    /** 规格：选中蓝底白字，未选中白底灰框 */
    public void setSpecBg(boolean selected) {
        int blue = getResources().getColor(R.color.login_blue);
        background.setColor(selected ? blue : getResources().getColor(R.color.white));
        // Stroke width 1 is in pixels, not dp. This call replaces colors given earlier through
        // setBgColor or setNameColor.
        background.setStroke(1, selected ? blue : getResources().getColor(R.color.color_cc));
        tvName.setTextColor(selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_64));
    }
}
