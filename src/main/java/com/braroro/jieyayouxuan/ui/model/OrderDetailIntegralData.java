/*
 * Read-only detail of one integral order. It combines receiver data, order number, date, exchange
 * code and transport number with one item's title, img, price, integral and num. Unlike
 * OrderDetailData, it has no product list, and the single item's fields sit at the top level.
 */
package com.braroro.jieyayouxuan.ui.model;

public class OrderDetailIntegralData extends BaseData {

    private String id;
    private int status;
    private String receiverName;
    private String receiverPhone;
    private String address;
    /**
     * Kept as text, while integral and num are ints, so relating payIntegral to them needs parsing
     * first.
     */
    private String payIntegral;
    private String orderNumber;
    private String createDate;
    private String exchangeCode;
    private String transportNum;
    private String title;
    private String img;
    private String price;
    private int integral;
    private int num;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getPayIntegral() {
        return payIntegral;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getTransportNum() {
        return transportNum;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public int getIntegral() {
        return integral;
    }

    public int getNum() {
        return num;
    }
}
