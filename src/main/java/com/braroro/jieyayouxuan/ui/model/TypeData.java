/*
 * Holds an id, a name, an int index and a select state; all except index can be set.
 */
package com.braroro.jieyayouxuan.ui.model;

public class TypeData extends BaseData {

    private String id;
    private String name;
    /**
     * Read-only, so it keeps its default of 0 unless it is filled from outside by reflection.
     */
    private int index;
    private boolean select;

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

    public int getIndex() {
        return index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
