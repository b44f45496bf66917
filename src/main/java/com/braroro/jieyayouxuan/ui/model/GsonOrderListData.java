/*
 * Holds a total and a list of OrderListData; each entry may hold nested child orders.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonOrderListData extends BaseData {

    private int total;
    private List<OrderListData> data;

    public int getTotal() {
        return total;
    }

    public List<OrderListData> getData() {
        return data;
    }
}
