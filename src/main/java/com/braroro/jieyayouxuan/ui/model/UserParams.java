/*
 * Collects fourteen String fields for user-related requests, each with a setter; sex is the only
 * field that also has a getter. Fields never set stay null, so one instance can carry just the
 * values a given request fills in.
 */
package com.braroro.jieyayouxuan.ui.model;

/**
 * Not a BaseData: its own "code" (the SMS code) would clash with BaseData.code in Gson.
 */
public class UserParams {

    private String phone;
    private String password;
    private String code;
    private String type;
    private String inviteCode;
    /**
     * Held apart from inviteCode, so setting one leaves the other unchanged.
     */
    private String inviteOrUrl;
    private String cityId;
    private String headerImg;
    /**
     * Text here, so an int sex such as UserData.getSex() must be converted before setSex, e.g. 2
     * becomes "2".
     */
    private String sex;
    private String spec;
    private String lastMenstrualDate;
    private String menstrualStep;
    /**
     * Kept apart from password, so both the old and the new value can be set on one instance.
     */
    private String oldPassword;
    private String nickname;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteOrUrl(String inviteOrUrl) {
        this.inviteOrUrl = inviteOrUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setLastMenstrualDate(String lastMenstrualDate) {
        this.lastMenstrualDate = lastMenstrualDate;
    }

    public void setMenstrualStep(String menstrualStep) {
        this.menstrualStep = menstrualStep;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
