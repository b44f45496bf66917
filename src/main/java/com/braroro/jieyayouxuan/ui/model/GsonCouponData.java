/*
 * Pairs a total with a list of CouponData; the total is a separate field and need not match the
 * list size.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonCouponData extends BaseData {

    private int total;
    private List<CouponData> data;

    public int getTotal() {
        return total;
    }

    public List<CouponData> getData() {
        return data;
    }
}
