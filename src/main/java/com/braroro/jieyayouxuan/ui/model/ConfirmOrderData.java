/*
 * What an order confirmation needs: address, user, coupon list, product list and buy count. Only
 * productList can be replaced, through setProductList.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class ConfirmOrderData extends BaseData {

    private AddressData address;
    private UserData user;
    /**
     * Its elements are CouponData, the row type that SeletCouponAdapter draws.
     */
    private List<CouponData> couponList;
    private List<ProductData> productList;
    private int buyNum;

    public AddressData getAddress() {
        return address;
    }

    public UserData getUser() {
        return user;
    }

    public List<CouponData> getCouponList() {
        return couponList;
    }

    public List<ProductData> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductData> productList) {
        this.productList = productList;
    }

    public int getBuyNum() {
        return buyNum;
    }
}
