/*
 * Holds one balance or performance movement: a serial, a classification, the amount moved, a
 * current amount, a time and the linked order number. ConstituteDataBean extends it with a
 * description and a lock user and nick.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * One balance or performance movement.
 */
public class PerformanceBean implements Serializable {
    private String serial;
    private String classify;
    /**
     * money and current are doubles, so display code should format them, e.g. to two decimals.
     */
    private double money;
    private double current;
    private String time;
    private String order_no;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
