/*
 * Pairs a total with a list of NewsData, returned as stored and null if never filled.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonNewsData extends BaseData {

    private int total;
    private List<NewsData> data;

    public int getTotal() {
        return total;
    }

    public List<NewsData> getData() {
        return data;
    }
}
