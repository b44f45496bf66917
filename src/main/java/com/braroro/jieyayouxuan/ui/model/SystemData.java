/*
 * Holds several settings values on top of BaseData: a business phone, a pay message, an integral
 * rate, an extract rule and a list of ArticleHead entries. Every value is stored and returned
 * unchanged, with no validation.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.util.List;

public class SystemData extends BaseData {

    private String businessPhone;
    private String payMessage;
    /**
     * The rate is kept as a String, so any numeric use must parse it and handle a null or
     * malformed value.
     */
    private String integralRate;
    /**
     * The list reference is stored and returned as given, so changes made through the list
     * returned by getArticleHead show up in this object.
     */
    private List<ArticleHead> articleHead;
    private String extractRule;

    public String getIntegralRate() {
        return integralRate;
    }

    public void setIntegralRate(String integralRate) {
        this.integralRate = integralRate;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public void setPayMessage(String payMessage) {
        this.payMessage = payMessage;
    }

    public List<ArticleHead> getArticleHead() {
        return articleHead;
    }

    public void setArticleHead(List<ArticleHead> articleHead) {
        this.articleHead = articleHead;
    }

    public String getExtractRule() {
        return extractRule;
    }

    public void setExtractRule(String extractRule) {
        this.extractRule = extractRule;
    }


}
