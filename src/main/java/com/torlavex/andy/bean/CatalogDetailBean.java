/*
 * Describes one catalogue page as a header picture URL over a list of Shop sections. Each section
 * nests its own list of GoodData, so goods are reached shop by shop.
 */
package com.torlavex.andy.bean;

import java.util.List;

/**
 * A catalogue's page: its header picture and its shops with their goods.
 */
public class CatalogDetailBean {
    private String picUrl;
    private List<Shop> shops;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }

    /**
     * One shop of the catalogue.
     */
    public static class Shop {
        private String name;
        /**
         * Null until set, so code that walks shops and then goods should allow for that.
         */
        private List<GoodData> goods;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodData> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodData> goods) {
            this.goods = goods;
        }
    }
}
