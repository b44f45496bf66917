/*
 * Details of a return: id, reason, price, express company name and tracking number. Only id lacks
 * a setter.
 */
package com.braroro.jieyayouxuan.ui.model;

public class BackDetailData extends BaseData {
    private String id;
    private String reason;
    /**
     * price is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String price;
    private String expressName;
    /**
     * expressName and expressNum are set separately; nothing here keeps the two paired.
     */
    private String expressNum;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }
}
