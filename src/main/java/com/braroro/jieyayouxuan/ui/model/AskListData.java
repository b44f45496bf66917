/*
 * One page of asked questions as AskListItemData, with no total count.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class AskListData extends BaseData {

    private List<AskListItemData> data;

    public List<AskListItemData> getData() {
        return data;
    }
}
