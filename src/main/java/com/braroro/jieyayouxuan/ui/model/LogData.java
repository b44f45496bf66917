/*
 * Wraps a list of TradingListItemData, which is returned as stored, without a copy.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class LogData extends BaseData {
    private List<TradingListItemData> data;

    public List<TradingListItemData> getData() {
        return data;
    }
}
