/*
 * Product record on top of BaseData that implements Serializable, so Java serialization writes out
 * its fields. Prices are kept as strings and this class does no arithmetic on them, while counts
 * and most flags are ints. OrderBaseLayout.setData reads the thumbnail, name, spec, price and num
 * from it to fill one order row. Every field is reached only through a plain getter and setter
 * pair.
 */
package com.braroro.jieyayouxuan.ui.model;

import java.io.Serializable;

public class ProductData extends BaseData implements Serializable {

    private String id;
    private String name;
    /**
     * Discount flag stored as an int; this class does not interpret its values, and it reads 0
     * when unset.
     */
    private int discountStatus;
    /**
     * The price strings are stored as given, with no parsing or formatting here; OrderBaseLayout
     * passes price straight into a string resource as its format argument.
     */
    private String discountPrice;
    private String spec;
    private String description;
    private String price;
    private String marketPrice;
    /**
     * There are two image strings: imgs is held as one string, and thumbnailImg is the one
     * OrderBaseLayout hands to the image loader.
     */
    private String imgs;
    private String thumbnailImg;
    /**
     * These counts read 0 when never set; OrderBaseLayout renders num with an x prefix, so a num
     * of 2 shows as x2.
     */
    private int stockNum;
    private int saleNum;
    private int isCollection;
    private int num;
    private String recommendUserId;
    private String productId;
    /**
     * Primitive boolean, so it reads false unless set; its getter uses the isX form, isCanNotSend.
     */
    private boolean canNotSend;
    //是否为会员商品
    private Integer isVipGoods;
    //会员商品价格
    private String vipPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(int discountStatus) {
        this.discountStatus = discountStatus;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isCanNotSend() {
        return canNotSend;
    }

    public void setCanNotSend(boolean canNotSend) {
        this.canNotSend = canNotSend;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the boxed Integer as-is, null included. Comparing the result with an int literal, or
     * assigning it to an int, unboxes it and throws NullPointerException when it is null.
     */
    public Integer getIsVipGoods() {
        return isVipGoods;
    }

    public void setIsVipGoods(Integer isVipGoods) {
        this.isVipGoods = isVipGoods;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}
