/*
 * Wraps a list of ProDocListItemData in a field named data. The getter returns the stored
 * reference, and the field is null until set.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.ArrayList;

public class ProDocListData extends BaseData{

    ArrayList<ProDocListItemData> data;

    public ArrayList<ProDocListItemData> getData() {
        return data;
    }

    public void setData(ArrayList<ProDocListItemData> data) {
        this.data = data;
    }
}
