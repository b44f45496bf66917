/*
 * Holds one integral goods item. title, img, price, integral and exchangeNum have setters, while
 * id, cityName and content are read-only and stay null unless filled from outside.
 */
package com.braroro.jieyayouxuan.ui.model;

public class IntegralGoodData extends BaseData {

    private String id;
    private String title;
    private String img;
    private String price;
    /**
     * An int, while price is text; the two are separate values and nothing in this class links
     * them.
     */
    private int integral;
    /**
     * Can be changed in place through setExchangeNum, and no bound is checked, so zero or negative
     * values are stored as given.
     */
    private int exchangeNum;
    private String cityName;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContent() {
        return content;
    }
}
