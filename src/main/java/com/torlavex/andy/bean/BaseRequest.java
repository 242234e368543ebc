/*
 * Gathers the fields of two kinds of request in one body: the list ones (token, type, sort,
 * page_count, page_size) and the new-address ones (contact, phone, addr_custom, is_default,
 * addr_info). A caller sets only the fields of its own request, and the rest keep their starting
 * values. The numeric fields are boxed Integer, so a setter also accepts null.
 */
package com.torlavex.andy.bean;

import java.util.List;

/**
 * Request body for the order lists and for a new address. Integer fields start at -1 so
 * JSONUtil.toJSONString leaves out the ones never set.
 */
public class BaseRequest {
    /**
     * The String fields start as null rather than -1.
     */
    private String token;
    private Integer type = -1;
    private Integer sort = -1;
    private Integer page_count = -1;
    private Integer page_size = -1;
    private String contact;
    private String phone;
    private String addr_custom;
    /**
     * Also starts at -1, so an address request must set it for the default flag to be sent; 0 is a
     * real value and is sent.
     */
    private Integer is_default = -1;
    /**
     * Null until set; each entry is one region level of the address as an AddrInfo.
     */
    private List<AddrInfo> addr_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getPage_count() {
        return page_count;
    }

    public void setPage_count(Integer page_count) {
        this.page_count = page_count;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr_custom() {
        return addr_custom;
    }

    public void setAddr_custom(String addr_custom) {
        this.addr_custom = addr_custom;
    }

    public Integer getIs_default() {
        return is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    public List<AddrInfo> getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(List<AddrInfo> addr_info) {
        this.addr_info = addr_info;
    }
}
