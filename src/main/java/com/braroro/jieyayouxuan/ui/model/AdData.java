/*
 * An ad entry with an image address, an int type and a content id; only contentId can be changed
 * through a method, and the rest are read-only here.
 */
package com.braroro.jieyayouxuan.ui.model;

public class AdData extends BaseData {

    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    private String img;
    private int type;

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }
}
