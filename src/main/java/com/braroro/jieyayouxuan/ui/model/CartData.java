/*
 * A cart line: line id, product id, name, thumbnail, spec, three prices, quantity and stock. Only
 * num can be changed, through setNum.
 */
package com.braroro.jieyayouxuan.ui.model;

public class CartData extends BaseData {

    private String id;
    private String name;
    private String thumbnailImg;
    /**
     * price, discountPrice and vipPrice are all Strings, so comparing or adding them needs
     * parsing.
     */
    private String price;
    private String discountPrice;
    private String vipPrice;
    private String spec;
    private int num;
    private int stockNum;
    private String productId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getSpec() {
        return spec;
    }

    public int getNum() {
        return num;
    }

    /**
     * Accepts any int; nothing here checks it against stockNum.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getProductId() {
        return productId;
    }
}
