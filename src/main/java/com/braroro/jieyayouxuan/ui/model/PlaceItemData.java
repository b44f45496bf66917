/*
 * Fully settable holder of four Strings: id, name, name_pinyin and sortLetters.
 */
package com.braroro.jieyayouxuan.ui.model;

public class PlaceItemData extends BaseData {

    private String id;
    private String name;
    private String name_pinyin;
    /**
     * Not derived from name or name_pinyin here. Each of the three is set on its own, so changing
     * name leaves the other two as they were.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
