/*
 * Serializable wrapper around a list of PatientListItemData. Serializing an instance also writes
 * the ArrayList and every item in it, so the items must be serializable too. The field is null
 * unless setData was called.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PatientListData extends BaseData implements Serializable{

    ArrayList<PatientListItemData> data;

    public ArrayList<PatientListItemData> getData() {
        return data;
    }

    public void setData(ArrayList<PatientListItemData> data) {
        this.data = data;
    }
}
