/*
 * Holds one notification's title, description and time, all as plain strings; the time is not
 * parsed here, so any ordering by it happens elsewhere.
 */
package com.torlavex.andy.bean;

/**
 * A notification.
 */
public class NotifyInfoBean {
    private String title;
    private String desc;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
