/*
 * Settable holder of a content String, a long createDate and imgs as a single String.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ProDocListItemData extends BaseData {

    private String content;
    private long createDate;
    /**
     * One String rather than a list, so any split into several images happens outside this class.
     */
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
