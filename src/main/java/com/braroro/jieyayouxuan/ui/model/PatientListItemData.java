package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

/**
 * Read-only group entry: a name, an int type and a list of PatientsData returned without copying.
 */
public class PatientListItemData extends BaseData {

    private String name;
    private int type;
    private List<PatientsData> patients;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<PatientsData> getPatients() {
        return patients;
    }
}
