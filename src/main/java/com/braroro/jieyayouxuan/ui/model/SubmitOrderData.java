/*
 * Write-only holder of order values set through setters with no getters: province id, address,
 * receiver name and phone, coupon id, integral use, a leave message and a ProductData list. Any
 * field left unset stays null.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class SubmitOrderData extends BaseData {

    private String provinceId;
    private String address;
    private String receiverName;
    private String receiverPhone;
    private String couponId;
    /**
     * Text, not a number, so whatever string the caller formats is stored unchanged.
     */
    private String useIntegral;
    private String leaveMessage;
    private List<ProductData> productList;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setUseIntegral(String useIntegral) {
        this.useIntegral = useIntegral;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up in
     * this object.
     */
    public void setProductList(List<ProductData> productList) {
        this.productList = productList;
    }
}
