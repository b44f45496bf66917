/*
 * Model on top of BaseData that carries one name string through a plain getter and setter.
 */
package com.braroro.jieyayouxuan.ui.model;

public class BodyNameData extends BaseData{
    String name;

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }
}
