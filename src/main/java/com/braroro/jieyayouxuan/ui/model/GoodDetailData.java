/*
 * Holds the full detail of one goods item: ids, price texts, many descriptive String fields, two
 * ints and a list of ProductData entries. Except for status, which has a setter, every field is
 * read-only here and keeps its Java default (null or 0) unless it is filled from outside by
 * reflection. getProduct hands out the stored list itself, so edits to that list change this
 * object.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class GoodDetailData extends BaseData {

    private String goodsId;
    private int isVipGoods;
    private String couponId;
    /**
     * The only field with a setter, so status is the one value callers can change on an instance
     * they already hold.
     */
    private int status;
    /**
     * A String here, unlike the int minPrice in CouponData, so the two cannot be compared without
     * parsing.
     */
    private String minPrice;
    private String price;
    private String description;
    private String detail;
    private String brand;
    private String model;
    private String construction;
    private String rangeValue;
    private String usage;
    private String taboos;
    private String keeping;
    private String standard;
    private String productPermit;
    private String registerNumber;
    private String companyAddress;
    private String productionAddress;
    private String telNumber;
    private String productionDate;
    private String indate;
    private String remarks;
    /**
     * Null if never filled, so code that iterates it must check for null first.
     */
    private List<ProductData> product;

    public String getGoodsId() {
        return goodsId;
    }

    public int getIsVipGoods() {
        return isVipGoods;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getConstruction() {
        return construction;
    }

    public String getRangeValue() {
        return rangeValue;
    }

    public String getUsage() {
        return usage;
    }

    public String getTaboos() {
        return taboos;
    }

    public String getKeeping() {
        return keeping;
    }

    public String getStandard() {
        return standard;
    }

    public String getProductPermit() {
        return productPermit;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getProductionAddress() {
        return productionAddress;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public String getIndate() {
        return indate;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<ProductData> getProduct() {
        return product;
    }
}
