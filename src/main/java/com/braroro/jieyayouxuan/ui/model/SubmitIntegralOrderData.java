/*
 * Write-only holder of addressId, goodsId and an int num. num is not range-checked, so a zero or
 * negative value is kept as given.
 */
package com.braroro.jieyayouxuan.ui.model;

public class SubmitIntegralOrderData extends BaseData {

    private String addressId;
    private String goodsId;
    private int num;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
