/*
 * Holds a single name value, exposed only through getName.
 */
package com.braroro.jieyayouxuan.ui.model;

public class KeyData extends BaseData {

    private String name;

    public String getName() {
        return name;
    }
}
