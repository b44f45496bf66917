package com.braroro.jieyayouxuan.ui.minterface;

/**
 * Callback pair that reports a chosen type string with its position, and separately a
 * popup-dismiss flag.
 */
public interface TypeInterface {
    void selectType(String type,int pos);
    void PopWindowDismiss(boolean dis);
}
