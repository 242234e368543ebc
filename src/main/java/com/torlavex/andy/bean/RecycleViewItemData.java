/*
 * Wraps any payload with an int view type, so a BaseRecyclerViewAdapterHelper multi-type adapter
 * can choose a layout for each row through getItemType.
 */
package com.torlavex.andy.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecycleViewItemData<T> implements MultiItemEntity {

    T t;
    int itmeType;

    public RecycleViewItemData() {
    }

    public RecycleViewItemData(T t, int itmeType) {
        this.t = t;
        this.itmeType = itmeType;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setItmeType(int itmeType) {
        this.itmeType = itmeType;
    }

    @Override
    public String toString() {
        return "RecycleViewItemData{" +
                "t=" + t +
                ", itmeType=" + itmeType +
                '}';
    }

    @Override
    public int getItemType() {
        return itmeType;
    }
}
