/*
 * Read-only entry with title, content, contentId and thumbnailImg as Strings and createDate as a
 * long.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ExpressListItmeData extends BaseData {

    private String title;
    private String content;
    private String contentId;
    private String thumbnailImg;
    /**
     * A long here, unlike the String createDate in TradingListItemData, so any date text must be
     * formatted by the reader.
     */
    private long createDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public long getCreateDate() {
        return createDate;
    }
}
