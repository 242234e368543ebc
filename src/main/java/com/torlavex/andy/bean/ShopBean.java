/*
 * Describes one shop section: a title, shop name and type, a time window given by beginTime and
 * endTime, and the GoodData list shown under it. The times stay strings, and nothing here parses
 * them.
 */
package com.torlavex.andy.bean;

import java.util.List;

/**
 * A shop section of the home feed, search and activity lists, with its goods.
 */
public class ShopBean {
    private String title;
    private String shopName;
    private int shopType;
    private String beginTime;//yyyy-MM-dd HH:mm:ss
    /**
     * Kept as a string like beginTime; comparing the two as strings follows time order only when
     * both use the same zero-padded pattern.
     */
    private String endTime;
    /**
     * Null until set.
     */
    private List<GoodData> goods;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<GoodData> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodData> goods) {
        this.goods = goods;
    }
}
