/*
 * Read-only entry with contentId, title, an int integral, an int type and a text createDate.
 */
package com.braroro.jieyayouxuan.ui.model;

public class IntegralListItemData extends BaseData {

    private String contentId;

    public String getContentId() {
        return contentId;
    }

    private String title;
    private int integral;
    private int type;
    /**
     * Text here, unlike the long createDate in ExpressListItmeData, so the two are read
     * differently.
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public int getIntegral() {
        return integral;
    }

    public int getType() {
        return type;
    }

    public String getCreateDate() {
        return createDate;
    }
}
