/*
 * Wraps a list of IntegralListItemData in a field named data. The getter hands back the stored
 * reference itself, and the field is null unless set.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.ArrayList;

public class IntegralListData extends BaseData {

    ArrayList<IntegralListItemData> data;

    public ArrayList<IntegralListItemData> getData() {
        return data;
    }

    public void setData(ArrayList<IntegralListItemData> data) {
        this.data = data;
    }
}
