/*
 * Describes one product: its id, name, promotional text, memo, catalog, unit, weight, codes, sales
 * count and shop, plus nested lists of price entries, photos, parameters and after-sale info.
 * Price and stock aren't stored on the product. Each GoodPrice entry carries its own spec, prices
 * and stock, so a product offered in several specs has several entries. All list fields stay null
 * until set. Getters return the stored lists themselves, so changes made through them change this
 * product.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;
import java.util.List;

public class GoodData implements Serializable {
    private String goodsId;
    private String name;
    private String drsc;//商品描述推广语
    private String memo;//备注
    private String catalogId;
    private String unit;
    /**
     * A double that reads 0.0 when unset; no weight unit is recorded in this class.
     */
    private double weight;
    private String goodsCode;//系统编码
    private String goodsStorageCode;//仓库编码
    private int sellAmount;//销量
    private List<GoodPrice> goodsPrice;
    private List<GoodPhoto> goodsPhotos;
    private String shopId;
    private String shopName;
    /**
     * Plain int with no named values here; it reads 0 when unset.
     */
    private int goodsType;
    private List<Parameters> parameters;//商品参数，code:参数编码，name:参数名

    /**
     * Reads 0 when unset, which matches neither 1 nor 2.
     */
    private int goodsSort;//1热销 2折扣
    private String catalogName;

    /**
     * Returns the stored list itself, so adding to it changes this product's parameters.
     */
    public List<Parameters> getParameters() {
        return parameters;
    }

    public void setParameters(List<Parameters> parameters) {
        this.parameters = parameters;
    }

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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsStorageCode() {
        return goodsStorageCode;
    }

    public void setGoodsStorageCode(String goodsStorageCode) {
        this.goodsStorageCode = goodsStorageCode;
    }

    public int getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(int sellAmount) {
        this.sellAmount = sellAmount;
    }

    public List<GoodPrice> getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(List<GoodPrice> goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public List<GoodPhoto> getGoodsPhotos() {
        return goodsPhotos;
    }

    public void setGoodsPhotos(List<GoodPhoto> goodsPhotos) {
        this.goodsPhotos = goodsPhotos;
    }

    /**
     * Prints goodsId through parameters. shopId, shopName, goodsType, goodsSort, catalogName and
     * afterInfos are left out, so logs won't show them. GoodPrice has no toString of its own, so
     * its entries print as class name and hash code.
     */
    @Override
    public String toString() {
        return "GoodData{" +
                "goodsId='" + goodsId + '\'' +
                ", name='" + name + '\'' +
                ", drsc='" + drsc + '\'' +
                ", memo='" + memo + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", unit='" + unit + '\'' +
                ", weight=" + weight +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsStorageCode='" + goodsStorageCode + '\'' +
                ", sellAmount=" + sellAmount +
                ", goodsPrice=" + goodsPrice +
                ", goodsPhotos=" + goodsPhotos +
                ", parameters=" + parameters +
                '}';
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(int goodsSort) {
        this.goodsSort = goodsSort;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Like the other lists, it stays null until setAfterInfos runs.
     */
    private List<AfterInfo> afterInfos;

    public List<AfterInfo> getAfterInfos() {
        return afterInfos;
    }

    public void setAfterInfos(List<AfterInfo> afterInfos) {
        this.afterInfos = afterInfos;
    }
}
