/*
 * Read-only news entry: title, img, a text createDate, an int type and contentId, each at its
 * default unless filled from outside.
 */
package com.braroro.jieyayouxuan.ui.model;

public class NewsData extends BaseData {
    private String title;
    private String img;
    private String createDate;
    private int type;
    private String contentId;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }
}
