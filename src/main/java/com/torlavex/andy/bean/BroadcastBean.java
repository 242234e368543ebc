/*
 * Holds one banner's picture URL, a numeric type and the id that the type refers to; the class
 * only stores them.
 */
package com.torlavex.andy.bean;

/**
 * One banner picture. picType 2 opens the goods named by infoId.
 */
public class BroadcastBean {
    private String picUrl;
    /**
     * An int, so an unset type reads 0, not 2.
     */
    private int picType;
    private String infoId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
