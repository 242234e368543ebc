/*
 * Holds the id, total price and payment method of a newly made order so payment can start from
 * them; the class only stores them.
 */
package com.torlavex.andy.bean;

/**
 * The order just made, handed to payment.
 */
public class OrderInfoDataBean {
    private int order_id;
    private double order_price;
    /**
     * An int code for the method, 0 until set.
     */
    private int pay_method;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }
}
