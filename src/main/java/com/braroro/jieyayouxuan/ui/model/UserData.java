/*
 * Holds one user's profile and account values: ids, contact data, VIP values, integral, money,
 * invite code, the lowerTotal and lowerNum counts, release counts and an address id. Setters exist
 * only for phone, password, name, nickname, headerImg, sex, spec, specName, lastMenstrualDate,
 * menstrualStep and integral. Every other field is read-only here and stays at its default unless
 * filled from outside by reflection.
 */
package com.braroro.jieyayouxuan.ui.model;

public class UserData extends BaseData {

    private String id;
    /**
     * A separate field from id; nothing here links the two, so callers must pick the one they
     * need.
     */
    private String userId;
    private String phone;
    private String password;
    private String name;
    private String nickname;
    private String headerImg;
    /**
     * An int here while UserParams keeps sex as a String, so moving the value across needs
     * conversion, e.g. String.valueOf(getSex()) turns 1 into "1".
     */
    private int sex;
    private int type;
    private int isVip;
    /**
     * A String that is independent of the int isVip, so any date comparison needs parsing first.
     */
    private String vipEndDate;
    private int canGetVipGoods;
    private String spec;
    /**
     * Set independently of spec, so changing spec leaves specName as it was unless it is set too.
     */
    private String specName;
    private String lastMenstrualDate;
    private String menstrualStep;
    private String myDoctorId;
    private String myDoctorName;
    private int integral;
    /**
     * Text and read-only, while integral is an int with a setter; nothing here computes one from
     * the other.
     */
    private String integralDiscount;
    /**
     * Text, not a number, so arithmetic on it needs parsing.
     */
    private String money;
    private String inviteCode;
    /**
     * Both lowerTotal and lowerNum are Strings, unlike the int release counts below.
     */
    private String lowerTotal;
    private String lowerNum;
    /**
     * Read-only ints that are kept apart from nowReleaseNum; nothing in this class relates the
     * two.
     */
    private int releaseLimitNum;
    private int nowReleaseNum;
    private String addressId;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public int getCanGetVipGoods() {
        return canGetVipGoods;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getLastMenstrualDate() {
        return lastMenstrualDate;
    }

    public void setLastMenstrualDate(String lastMenstrualDate) {
        this.lastMenstrualDate = lastMenstrualDate;
    }

    public String getMenstrualStep() {
        return menstrualStep;
    }

    public void setMenstrualStep(String menstrualStep) {
        this.menstrualStep = menstrualStep;
    }

    public String getMyDoctorId() {
        return myDoctorId;
    }

    public String getMyDoctorName() {
        return myDoctorName;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIntegralDiscount() {
        return integralDiscount;
    }

    public String getMoney() {
        return money;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLowerTotal() {
        return lowerTotal;
    }

    public String getLowerNum() {
        return lowerNum;
    }

    public int getReleaseLimitNum() {
        return releaseLimitNum;
    }

    public int getNowReleaseNum() {
        return nowReleaseNum;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCreateDate() {
        return createDate;
    }
}
