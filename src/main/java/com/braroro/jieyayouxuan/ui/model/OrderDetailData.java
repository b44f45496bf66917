/*
 * Read-only detail of one order: id, an int status, the order number, the creation date, the pay
 * price, the receiver's name, phone and address, and a ProductData list.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class OrderDetailData extends BaseData {

    private String id;
    private int status;
    private String orderNumber;
    private String createDate;
    /**
     * Text, not a number, so any sum or comparison involving it needs parsing first.
     */
    private String payPrice;
    private String receiverName;
    private String receiverPhone;
    private String address;
    /**
     * Returned as stored, with no copy made, and null if never filled.
     */
    private List<ProductData> productList;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPayPrice() {
        return payPrice;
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

    public List<ProductData> getProductList() {
        return productList;
    }
}
