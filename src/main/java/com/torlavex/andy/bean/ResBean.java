package com.torlavex.andy.bean;

/**
 * An app package: value is its URL, extra its MD5.
 */
public class ResBean {
    private String value;
    private String extra;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
