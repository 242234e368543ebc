/*
 * Models one purchasable variant of a product: spec text, picture, a numeric price, a second price
 * held as a String, a display price, a stock count and attached activities.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;
import java.util.List;

public class GoodPrice implements Serializable {
    private String priceId;
    private String goodsSpec;//规格
    private String picUrl;
    /**
     * price and priceShow are independent doubles; nothing here derives one from the other, so
     * callers must set both.
     */
    private double price;
    /**
     * Unlike the other prices, a String, so callers must parse it before doing arithmetic.
     */
    private String andyPrice;
    private double priceShow;
    /**
     * Reads 0 when unset, which is indistinguishable from a real stock of zero.
     */
    private int storageAmount;//商品库存
    private List<ActivityBean> activitys;

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public int getStorageAmount() {
        return storageAmount;
    }

    public void setStorageAmount(int storageAmount) {
        this.storageAmount = storageAmount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public double getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(double priceShow) {
        this.priceShow = priceShow;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAndyPrice() {
        return andyPrice;
    }

    public void setAndyPrice(String andyPrice) {
        this.andyPrice = andyPrice;
    }

    public List<ActivityBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityBean> activitys) {
        this.activitys = activitys;
    }
}
