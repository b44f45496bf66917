/*
 * Read-only id and name pair with getters only, on top of BaseData.
 */
package com.braroro.jieyayouxuan.ui.model;

public class VipGoodData extends BaseData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
