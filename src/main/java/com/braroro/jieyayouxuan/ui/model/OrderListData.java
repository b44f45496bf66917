/*
 * Read-only order entry that can nest: childrenOrderList holds further OrderListData, and each of
 * those may have children of its own.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class OrderListData extends BaseData {
    private String id;

    private int type;
    private int status;
    private String orderNumber;
    private String payPrice;
    private int buyNum;
    private List<ProductData> productList;
    /**
     * Null if never filled. Walking every order needs recursion over this list, e.g. a parent with
     * two childless children yields three orders.
     */
    private List<OrderListData> childrenOrderList;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public List<ProductData> getProductList() {
        return productList;
    }

    public List<OrderListData> getChildrenOrderList() {
        return childrenOrderList;
    }

    public String getId() {
        return id;
    }
}
