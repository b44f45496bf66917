/*
 * Write-only holder of openId, type, nickname and headerImg. It has four setters and no getters,
 * so the values are only read back by reflection.
 */
package com.braroro.jieyayouxuan.ui.model;

public class QWXData extends BaseData {

    private String openId;
    private String type;
    private String nickname;
    private String headerImg;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
