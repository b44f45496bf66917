/*
 * Read-only entry made of name, img, an int type and contentId; each stays null or 0 unless filled
 * from outside.
 */
package com.braroro.jieyayouxuan.ui.model;

public class MenuData extends BaseData {
    private String name;
    private String img;
    private int type;
    private String contentId;

    public String getName() {
        return name;
    }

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
