/*
 * Pairs a total with a list of UserData; getData returns the stored list itself.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonUserData extends BaseData {

    private int total;
    private List<UserData> data;

    public int getTotal() {
        return total;
    }

    public List<UserData> getData() {
        return data;
    }
}
