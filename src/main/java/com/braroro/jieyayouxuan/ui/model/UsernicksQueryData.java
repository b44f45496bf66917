/*
 * Carries a user's name, nickname and header image as three mutable strings, each read and written
 * through its own getter and setter, on top of whatever BaseData holds.
 */
package com.braroro.jieyayouxuan.ui.model;

public class UsernicksQueryData extends BaseData {

    private String name;
    private String nickname;
    private String headerImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
