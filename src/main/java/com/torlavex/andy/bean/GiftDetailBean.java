/*
 * Describes one gift option by title, id, description and picture, plus a selection flag for
 * picking among options.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

public class GiftDetailBean implements Serializable {
    private String gift_detail_title;
    private String gift_detail_id;
    private String gift_detail_desc;
    private String gift_detail_pic;
    /**
     * Starts false; isChecked and setChecked follow the JavaBeans boolean naming, so
     * property-based tools see this as a property named "checked".
     */
    private boolean isChecked;//是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGift_detail_title() {
        return gift_detail_title;
    }

    public void setGift_detail_title(String gift_detail_title) {
        this.gift_detail_title = gift_detail_title;
    }

    public String getGift_detail_id() {
        return gift_detail_id;
    }

    public void setGift_detail_id(String gift_detail_id) {
        this.gift_detail_id = gift_detail_id;
    }

    public String getGift_detail_desc() {
        return gift_detail_desc;
    }

    public void setGift_detail_desc(String gift_detail_desc) {
        this.gift_detail_desc = gift_detail_desc;
    }

    public String getGift_detail_pic() {
        return gift_detail_pic;
    }

    public void setGift_detail_pic(String gift_detail_pic) {
        this.gift_detail_pic = gift_detail_pic;
    }

    /**
     * Prints every field, including the flag. A bean with only title A and id 1 set gives
     * GiftDetailBean{gift_detail_title='A', gift_detail_id='1', gift_detail_desc='null',
     * gift_detail_pic='null', isChecked=false}.
     */
    @Override
    public String toString() {
        return "GiftDetailBean{" +
                "gift_detail_title='" + gift_detail_title + '\'' +
                ", gift_detail_id='" + gift_detail_id + '\'' +
                ", gift_detail_desc='" + gift_detail_desc + '\'' +
                ", gift_detail_pic='" + gift_detail_pic + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
