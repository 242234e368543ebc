/*
 * Describes one gift in three groups: what it is (id, title, description, time), where it stands
 * (a numeric status plus the ready text status_str) and how it ships (contact, phone, address
 * text, express code and logistic). Its items come as a list of GiftDetailBean. It is
 * Serializable, so a whole gift can be put into an Intent extra.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gift with its items, address and tracking.
 */
public class GiftData implements Serializable {
    /**
     * An int, 0 until set.
     */
    private int gift_id;
    private String title;
    private String desc;
    private String time;
    /**
     * status and status_str are set separately, and nothing here keeps the text in step with the
     * code.
     */
    private int status;
    private String status_str;
    /**
     * Null until set; each entry is one item of the gift.
     */
    private List<GiftDetailBean> gift_detail_data;
    private String contact;
    private String phone;
    private String addr_desc;
    /**
     * expr_code and logistic start as null and stay so unless set.
     */
    private String expr_code;
    private String logistic;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public List<GiftDetailBean> getGift_detail_data() {
        return gift_detail_data;
    }

    public void setGift_detail_data(List<GiftDetailBean> gift_detail_data) {
        this.gift_detail_data = gift_detail_data;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr_desc() {
        return addr_desc;
    }

    public void setAddr_desc(String addr_desc) {
        this.addr_desc = addr_desc;
    }

    public String getExpr_code() {
        return expr_code;
    }

    public void setExpr_code(String expr_code) {
        this.expr_code = expr_code;
    }

    public String getLogistic() {
        return logistic;
    }

    public void setLogistic(String logistic) {
        this.logistic = logistic;
    }
}
