/*
 * Holds a total and a list of GoodData; the list is returned as stored, or null.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonGoodData extends BaseData {

    private int total;
    private List<GoodData> data;

    public int getTotal() {
        return total;
    }

    public List<GoodData> getData() {
        return data;
    }
}
