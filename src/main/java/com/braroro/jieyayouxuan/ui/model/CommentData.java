/*
 * A comment with the author's avatar and nickname, the content, createDate as a String, and images
 * as one String; nothing here can be changed once the object is filled.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CommentData extends BaseData {

    private String headerImg;
    private String nickname;
    private String content;
    private String createDate;
    private String imgs;

    public String getHeaderImg() {
        return headerImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getImgs() {
        return imgs;
    }
}
