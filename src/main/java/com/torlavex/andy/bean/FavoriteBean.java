/*
 * Holds one favoured goods entry: the goods id, a cover picture, a title and a time. The time is a
 * plain String, so nothing here parses entries or orders them by it.
 */
package com.torlavex.andy.bean;

/**
 * A favoured goods.
 */
public class FavoriteBean {
    private String goodsId;
    private String cover;
    private String title;
    private String time;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
