/*
 * Carries one goods line of an order: the goods id, name, description text, cover picture, chosen
 * spec, unit price and count. It is Serializable, so it can be put into an Intent extra.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * One goods line of an order.
 */
public class ApiGoodData implements Serializable {
    private String goodsId;
    private String name;
    private String drsc;
    private String cover;
    private String goodsSpec;
    /**
     * Kept as a double, so sums of several prices can show binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; format the value before showing it.
     */
    private double goods_price;
    /**
     * An int count of this goods, 0 until set.
     */
    private int number;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrsc() {
        return drsc;
    }

    public void setDrsc(String drsc) {
        this.drsc = drsc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
