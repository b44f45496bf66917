/*
 * Resizes an activity's root content view to the visible window area, so a soft keyboard does not
 * cover it. assistActivity hooks a global layout listener on the first child of
 * android.R.id.content, so it must be called after setContentView. The listener keeps the instance
 * alive, and the instance remembers the last visible bottom edge so that unchanged layouts are
 * skipped.
 */
package com.braroro.jieyayouxuan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）时软键盘弹出，内容区高度随可见区域变化
 */
public class SoftHideKeyBoardUtil {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge of the visible frame serves as the usable height and rises when a
        // keyboard shows.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = mChildOfContent.getRootView().getHeight();
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            // 高度差超过四分之一屏视为键盘弹出
            params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: a root 1920 tall with a visible bottom of 1100 leaves a gap of 820, which
            // is more than 480, so the height becomes 1100; requestLayout applies the changed
            // params.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
