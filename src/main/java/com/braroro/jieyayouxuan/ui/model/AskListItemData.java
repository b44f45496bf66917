/*
 * One question: its text, its images as a single String, and createDate as a long rather than a
 * String.
 */
package com.braroro.jieyayouxuan.ui.model;

public class AskListItemData extends BaseData {

    private String content;
    private long createDate;
    private String imgs;

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getImgs() {
        return imgs;
    }
}
