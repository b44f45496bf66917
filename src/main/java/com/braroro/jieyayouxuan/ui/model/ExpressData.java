/*
 * Carries an express name, an express number, a thumbnail image value and a list of
 * TradingListItemData entries, all read-only.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class ExpressData extends BaseData {
    private String expressName;
    private String expressNum;
    private String thumbnailImg;
    private List<TradingListItemData> data;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    /**
     * Returns the stored list itself, so a caller's edits show here; it is null if never filled.
     */
    public List<TradingListItemData> getData() {
        return data;
    }
}
