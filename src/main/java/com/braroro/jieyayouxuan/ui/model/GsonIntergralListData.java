/*
 * Holds a total and a list of IntegralListItemData; the total is stored on its own, not derived
 * from the list.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonIntergralListData extends BaseData {

    private int total;
    private List<IntegralListItemData> data;

    public int getTotal() {
        return total;
    }

    public List<IntegralListItemData> getData() {
        return data;
    }
}
