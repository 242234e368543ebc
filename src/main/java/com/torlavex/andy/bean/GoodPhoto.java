/*
 * Holds one goods picture URL with a type code; only the type tells the main picture from the
 * others.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * A goods picture; photoType 0 is the main picture.
 */
public class GoodPhoto implements Serializable {
    private String url;
    /**
     * An int, so a photo whose type was never set reads 0, the main-picture type.
     */
    private int photoType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }
}
