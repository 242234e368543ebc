/*
 * Carries one goods line of the cart or of an order being made: which cart row, goods and spec it
 * is, the name and spec text, two prices, picture, amount and shop. The checked flag is the only
 * field holding UI state, and it starts false, so a freshly built line is unselected. It is
 * Serializable, so lines can be put into an Intent extra.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * One goods line in the cart or in an order being made. checked is the cart's selection.
 */
public class CartGoodBean implements Serializable {
    /**
     * cartId names the cart row, goodsId the goods and goodsSpecId the chosen spec; each is a
     * plain string that nothing here checks.
     */
    private String cartId;
    private String goodsId;
    private String goodsName;
    private String goodsSpecId;
    private String goodsSpec;
    /**
     * price and priceShow are separate doubles, and nothing here ties one to the other.
     */
    private double price;
    private double priceShow;
    private String picUrl;
    /**
     * An int count, 0 until set.
     */
    private int amount;
    private String shopName;
    private boolean checked;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
