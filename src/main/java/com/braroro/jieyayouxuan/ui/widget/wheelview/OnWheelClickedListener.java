package com.braroro.jieyayouxuan.ui.widget.wheelview;

/**
 * Wheel item click listener interface.
 * <p>
 * The onItemClicked() method is called whenever a wheel item participating in
 * classes WheelView are click.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel wheel the wheel view whose state has changed
     * @param itemIndex index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
