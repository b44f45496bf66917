/*
 * A single article with author, category, clinic contact, location ids, creation date, review
 * status and images. Title, content, category id, linkman, tel, classType, address and the three
 * location ids can be set. id, userId, categoryName, clinicName, headerImg, userName, createDate,
 * checkStatus and imgs are read-only.
 */
package com.braroro.jieyayouxuan.ui.model;

public class ArticleInfoData extends BaseData {

    private String id;
    private String userId;
    private String title;
    private String content;
    /**
     * Only the category id can be set. categoryName has no setter, so changing categoryId leaves
     * the name as it was.
     */
    private String categoryId;
    private String categoryName;
    private String clinicName;
    private String linkman;
    private String tel;
    private String classType;
    private String address;
    /**
     * The name is spelled proviceId here and in its getter and setter, so code that uses it must
     * keep that spelling.
     */
    private String proviceId;
    private String cityId;
    private String areaId;
    private String headerImg;
    private String userName;
    /**
     * Kept as a String here, while AskListItemData holds its createDate as a long.
     */
    private String createDate;
    /**
     * The only numeric field; this class does not define what its values mean.
     */
    private int checkStatus;
    /**
     * All images are held in one String, not in a list.
     */
    private String imgs;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getImgs() {
        return imgs;
    }
}
