/*
 * Holds a shop header row's name and a numeric shop type; the class only stores them, and the type
 * is 0 until set.
 */
package com.torlavex.andy.bean;

/**
 * Shop header row of the home feed.
 */
public class RecommendShopBean {
    private String shopName;
    private int shopType;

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
}
