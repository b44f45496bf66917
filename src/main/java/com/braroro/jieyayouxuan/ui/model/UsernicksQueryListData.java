/*
 * Wraps a List of UsernicksQueryData in a field named data. It is typed as List rather than
 * ArrayList, so any List implementation can be stored.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class UsernicksQueryListData extends BaseData {

    List<UsernicksQueryData> data;

    public List<UsernicksQueryData> getData() {
        return data;
    }

    public void setData(List<UsernicksQueryData> data) {
        this.data = data;
    }
}
