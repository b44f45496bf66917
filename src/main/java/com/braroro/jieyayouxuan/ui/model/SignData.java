/*
 * Holds three payment-related values on top of BaseData: the aliSign and unionPayTn strings and a
 * WXPayData object in weiXinParams. Each is null until set, and nothing here enforces that only
 * one of them is filled.
 */
package com.braroro.jieyayouxuan.ui.model;

public class SignData extends BaseData {

    private String aliSign;
    private String unionPayTn;
    private WXPayData weiXinParams;

    public String getAliSign() {
        return aliSign;
    }

    public void setAliSign(String aliSign) {
        this.aliSign = aliSign;
    }

    public String getUnionPayTn() {
        return unionPayTn;
    }

    public void setUnionPayTn(String unionPayTn) {
        this.unionPayTn = unionPayTn;
    }

    public WXPayData getWeiXinParams() {
        return weiXinParams;
    }

    public void setWeiXinParams(WXPayData weiXinParams) {
        this.weiXinParams = weiXinParams;
    }

}
