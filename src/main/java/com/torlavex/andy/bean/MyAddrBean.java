/*
 * One saved address entry: a numeric id, contact name and phone, a description, a default flag
 * stored as int, a list of AddrInfo parts and a custom text. BaseResponse carries a list of these
 * in addr_data. Fields are only stored and returned; no validation or formatting happens here.
 */
package com.torlavex.andy.bean;

import java.util.List;

public class MyAddrBean {

    /**
     * An int id, so an entry that was never filled in reports 0.
     */
    private int addr_id;
    private String phone;
    private String contact;
    private String addr_desc;
    /**
     * An int rather than a boolean; it reads 0 when unset, and the class gives no value a name.
     */
    private int is_default;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<AddrInfo> addr_info;
    private String addr_custom;

    public int getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(int addr_id) {
        this.addr_id = addr_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddr_desc() {
        return addr_desc;
    }

    public void setAddr_desc(String addr_desc) {
        this.addr_desc = addr_desc;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public List<AddrInfo> getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(List<AddrInfo> addr_info) {
        this.addr_info = addr_info;
    }

    public String getAddr_custom() {
        return addr_custom;
    }

    public void setAddr_custom(String addr_custom) {
        this.addr_custom = addr_custom;
    }

    /**
     * Prints all seven fields. addr_info uses the list's own toString, showing null when unset or
     * each element's toString in brackets.
     */
    @Override
    public String toString() {
        return "MyAddrBean{" +
                "addr_id=" + addr_id +
                ", phone='" + phone + '\'' +
                ", contact='" + contact + '\'' +
                ", addr_desc='" + addr_desc + '\'' +
                ", is_default=" + is_default +
                ", addr_info=" + addr_info +
                ", addr_custom='" + addr_custom + '\'' +
                '}';
    }
}
