/*
 * Groups one shop's cart entries under its name, id and type code, plus a per-shop selection flag.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;
import java.util.List;

public class CartShopBean implements Serializable {
    private String name;
    private String shopId;
    private int typeCode;//所属店铺系统所属
    /**
     * Null until setCarts runs; getCarts hands back this same list, so edits through it change
     * this shop's contents.
     */
    private List<CartGoodBean> carts;
    /**
     * Starts false; setting it doesn't touch the entries in carts.
     */
    private boolean isChecked;//是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public List<CartGoodBean> getCarts() {

        return carts;
    }

    public void setCarts(List<CartGoodBean> carts) {
        this.carts = carts;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
