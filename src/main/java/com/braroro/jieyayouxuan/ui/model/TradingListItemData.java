/*
 * Read-only entry of title, content and createDate, all Strings that stay null unless filled from
 * outside.
 */
package com.braroro.jieyayouxuan.ui.model;

public class TradingListItemData extends BaseData {
    private String title;
    private String content;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
