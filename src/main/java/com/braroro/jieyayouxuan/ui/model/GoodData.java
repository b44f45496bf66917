/*
 * Read-only summary of one good: id, name, thumbnail, two price texts, an int discountStatus and
 * an int saleNum, each left at null or 0 unless filled from outside by reflection.
 */
package com.braroro.jieyayouxuan.ui.model;

public class GoodData extends BaseData {

    private String id;

    public String getId() {
        return id;
    }

    private String name;
    private String thumbnailImg;
    /**
     * Both price and discountPrice are Strings, so any arithmetic or comparison on them needs
     * parsing first.
     */
    private String price;
    private String discountPrice;
    private int discountStatus;
    private int saleNum;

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

    public int getDiscountStatus() {
        return discountStatus;
    }

    public int getSaleNum() {
        return saleNum;
    }
}
