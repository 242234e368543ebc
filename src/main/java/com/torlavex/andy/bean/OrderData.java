/*
 * Holds one order as a plain bean: prices and amounts, order number and status, the recipient's
 * contact details, payment and courier details, times kept as strings, and two nested lists for
 * the ordered goods and courier records. Each field has a matching getter and setter pair with no
 * checks or conversion. Because the class is Serializable, a whole order can move as one object.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an order also writes the two lists, so their ApiGoodData and ExprBean
 * elements must be serializable too, or writing throws NotSerializableException.
 */
public class OrderData implements Serializable {
    /**
     * 售后状态
     */
    private String after_sales;
    /**
     * 申请售后的id
     */
    private int after_id;
    /**
     * 是否售后
     */
    private int     after_flag;
    /**
     * Primitive fields such as this price default to 0 or 0.0 when never set, so a zero value
     * cannot be told apart from a missing one.
     */
    private double  order_price;
    private double  goods_amount;
    /**
     * Separate from goods_amount, with its own accessor pair, so a value set through one pair is
     * not seen through the other.
     */
    private double  goods_amout;
    private String  order_no;
    private int     status;
    /**
     * An int id, so an order that was never assigned one reads as 0.
     */
    private int     order_id;
    private String  recipient;          //收货人
    private String  phone;              //电话
    private String  addr;               //地址
    private String  shop_name;
    private String  pay_type;           //支付方式
    /**
     * Numeric code kept next to the pay_type text; nothing here keeps the two in agreement.
     */
    private int     pay_method;         //支付方式code
    private int     sort;
    private String  expr_name;          //快递名称
    private String  expr_code;          //快递编号
    private String  logistic;           //物流信息
    /**
     * Submission and payment times stay raw text with no parsing, so comparing them compares
     * strings rather than instants.
     */
    private String  sub_time;           //提交时间
    private String  pay_time;           //支付时间
    private double  freight;         //邮费
    /**
     * Both lists stay null until a setter is called, so callers must check before iterating.
     */
    private List<ApiGoodData> goods_data;
    private List<ExprBean> expr_data;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getSort() {
        return sort;
    }

    /**
     * The parameter is named seq but writes the sort field that getSort returns.
     */
    public void setSort(int seq) {
        this.sort = seq;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public String getSub_time() {
        return sub_time;
    }

    public void setSub_time(String sub_time) {
        this.sub_time = sub_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getLogistic() {
        return logistic;
    }

    public void setLogistic(String logistic) {
        this.logistic = logistic;
    }

    public String getExpr_code() {
        return expr_code;
    }

    public void setExpr_code(String expr_code) {
        this.expr_code = expr_code;
    }

    public String getExpr_name() {
        return expr_name;
    }

    public void setExpr_name(String expr_name) {
        this.expr_name = expr_name;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public double getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(double goods_amount) {
        this.goods_amount = goods_amount;
    }

    public int getAfter_flag() {
        return after_flag;
    }

    public void setAfter_flag(int after_flag) {
        this.after_flag = after_flag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * order's goods.
     */
    public List<ApiGoodData> getGoods_data() {
        return goods_data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up in this order.
     */
    public void setGoods_data(List<ApiGoodData> goods_data) {
        this.goods_data = goods_data;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    /**
     * Same reference sharing as the goods list: the returned courier list is the stored one.
     */
    public List<ExprBean> getExpr_data() {
        return expr_data;
    }

    public void setExpr_data(List<ExprBean> expr_data) {
        this.expr_data = expr_data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAfter_sales() {
        return after_sales;
    }

    public void setAfter_sales(String after_sales) {
        this.after_sales = after_sales;
    }

    public int getAfter_id() {
        return after_id;
    }

    public void setAfter_id(int after_id) {
        this.after_id = after_id;
    }

    /**
     * Reads goods_amout only; getGoods_amount returns the other field.
     */
    public double getGoods_amout() {
        return goods_amout;
    }

    public void setGoods_amout(double goods_amout) {
        this.goods_amout = goods_amout;
    }
}
