/*
 * Pairs a total with a list of ExpressListItmeData; total is stored, not computed from the list
 * size.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class ExpressListData extends BaseData {

    private int total;
    private List<ExpressListItmeData> data;

    public int getTotal() {
        return total;
    }

    public List<ExpressListItmeData> getData() {
        return data;
    }
}
