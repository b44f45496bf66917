/*
 * Read-only entry with title, value, type, number and remarks as Strings plus a createDate held as
 * a long.
 */
package com.braroro.jieyayouxuan.ui.model;

public class GrainListItemData extends BaseData {

    private String title;
    private String value;
    /**
     * The only non-text field, so any date display needs conversion from the long.
     */
    private long createDate;
    private String type;
    private String number;
    private String remarks;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getRemarks() {
        return remarks;
    }
}
