package com.braroro.jieyayouxuan.ui.widget.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p/>
 * The onScrollingStarted() method is called when the scrolling of the wheel view starts.
 * 滚轮开始滚动的时候
 * <p/>
 * The onScrollingFinished() method is called when the scrolling of the wheel view is ended.
 * 滚轮停止滚动的时候
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
