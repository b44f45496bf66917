/*
 * Wraps an ArrayList of UsernicksData in a field named data. The getter returns the stored
 * reference, and the field is null until set.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.ArrayList;

public class UsernicksDataList extends  BaseData{

    ArrayList<UsernicksData> data;

    public ArrayList<UsernicksData> getData() {
        return data;
    }

    public void setData(ArrayList<UsernicksData> data) {
        this.data = data;
    }
}
