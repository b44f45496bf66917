/*
 * Spacing for a two-column grid that leaves the first headCount adapter positions without offsets.
 */
package com.braroro.jieyayouxuan.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 两列网格的间距，前headCount项（头部）不加
 */
public class TwoItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int headCount;

    public TwoItemDecoration(int space, int headCount) {
        this.space = space;
        this.headCount = headCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions are counted from zero after the header, and NO_POSITION (-1) also ends up
        // negative and is skipped. Even positions get the full left and half the right, e.g. space
        // 20 gives 20,0,10,20; odd positions mirror this, and every item gets a bottom gap.
        int position = parent.getChildAdapterPosition(view) - headCount;
        if (position < 0) {
            return;
        }
        if (position % 2 == 0) {
            outRect.set(space, 0, space / 2, space);
        } else {
            outRect.set(space / 2, 0, space, space);
        }
    }
}
