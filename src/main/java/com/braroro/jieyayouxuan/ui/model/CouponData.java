/*
 * Holds one coupon's values in private fields with getters. Only consumeNum, isReceive and
 * selected have setters, so they are the only fields that other code can change on an existing
 * instance without reflection.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CouponData extends BaseData {

    private String id;
    private String name;
    /**
     * Stored as text while minPrice is an int, so price must be parsed before the two can be
     * compared.
     */
    private String price;
    private int minPrice;
    private int num;
    private int consumeNum;
    private int isReceive;
    private int status;
    private String startTime;
    private String endTime;
    /**
     * Starts false and changes only through setSelected, independent of every other field.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getNum() {
        return num;
    }

    public int getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(int consumeNum) {
        this.consumeNum = consumeNum;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
