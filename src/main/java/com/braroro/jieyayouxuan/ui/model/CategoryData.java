/*
 * A category with an id, a name and an image address, all read-only here.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CategoryData extends BaseData {

    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
