/*
 * Holds one message. Every field except id has a setter, so title, content, createDate and
 * unReadMsgTotal can all change on an existing instance.
 */
package com.braroro.jieyayouxuan.ui.model;

public class MessageData extends BaseData {

    private String id;
    private String title;
    private String content;
    private String createDate;
    /**
     * An unread count kept on each message object. setUnReadMsgTotal accepts any int, including a
     * negative one, without checks.
     */
    private int unReadMsgTotal;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getUnReadMsgTotal() {
        return unReadMsgTotal;
    }

    public void setUnReadMsgTotal(int unReadMsgTotal) {
        this.unReadMsgTotal = unReadMsgTotal;
    }
}
