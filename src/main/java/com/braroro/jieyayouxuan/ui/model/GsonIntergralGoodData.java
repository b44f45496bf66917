/*
 * Pairs a total with a list of IntegralGoodData; getData hands out that list itself, without
 * copying.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GsonIntergralGoodData extends BaseData {

    private int total;
    private List<IntegralGoodData> data;

    public int getTotal() {
        return total;
    }

    public List<IntegralGoodData> getData() {
        return data;
    }
}
