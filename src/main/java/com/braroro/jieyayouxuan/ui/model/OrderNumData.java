/*
 * Pairs an int status with an int num, both read-only.
 */
package com.braroro.jieyayouxuan.ui.model;

public class OrderNumData extends BaseData {

    private int status;
    private int num;

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
