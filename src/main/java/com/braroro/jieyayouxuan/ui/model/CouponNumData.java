/*
 * Holds two ints, couponStatus and num, on top of BaseData. Both read 0 when never set, so a
 * stored 0 cannot be told apart from a value that was never supplied.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CouponNumData extends BaseData {

    private int couponStatus;
    private int num;

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
