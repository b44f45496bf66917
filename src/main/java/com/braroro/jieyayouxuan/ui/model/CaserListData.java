/*
 * Wraps a list of CaserListItemData in a field named data. The getter returns the same list
 * reference that was stored, and the field is null unless setData has been called.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.ArrayList;

public class CaserListData extends BaseData {

    ArrayList<CaserListItemData> data;

    public ArrayList<CaserListItemData> getData() {
        return data;
    }

    public void setData(ArrayList<CaserListItemData> data) {
        this.data = data;
    }
}
