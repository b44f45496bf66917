/*
 * Holds a name and a selected state, both settable; selected starts false until setSelected(true)
 * is called.
 */
package com.braroro.jieyayouxuan.ui.model;

public class PayData extends BaseData {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
