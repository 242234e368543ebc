/*
 * Holds a page to share: its cover picture, title, time and page URL. It is Serializable, so it
 * can be put into an Intent extra, and its cover, url and title match the thumb URL, web URL and
 * title that ShardUtil takes.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * A forward package: a page to share.
 */
public class ForwardBean implements Serializable {
    private String cover;
    private String title;
    private String time;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
