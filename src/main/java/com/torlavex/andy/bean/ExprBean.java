/*
 * Holds one shipment's carrier code, carrier name and latest tracking text as plain Strings.
 * Because every field is a String, Java serialization of it needs nothing further.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

public class ExprBean implements Serializable {
    private String expr_code;//快递拼音
    private String expr_name;//快递名
    private String logistic;//快递最新状态信息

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
}
