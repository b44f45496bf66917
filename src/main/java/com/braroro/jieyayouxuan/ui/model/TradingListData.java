/*
 * Pairs a total with an ArrayList of TradingListItemData, returned as the stored list itself.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.ArrayList;

public class TradingListData extends BaseData {

    private int total;
    private ArrayList<TradingListItemData> data;

    public int getTotal() {
        return total;
    }

    public ArrayList<TradingListItemData> getData() {
        return data;
    }
}
