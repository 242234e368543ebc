package com.torlavex.andy.bean;

/**
 * One part of the balance. It extends PerformanceBean because MineMoneyDetailActivity reads
 * the "money_data" extra as a PerformanceBean.
 */
public class ConstituteDataBean extends PerformanceBean {
    private String desc;
    private String lock_nick;
    private String lock_user;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLock_nick() {
        return lock_nick;
    }

    public void setLock_nick(String lock_nick) {
        this.lock_nick = lock_nick;
    }

    public String getLock_user() {
        return lock_user;
    }

    public void setLock_user(String lock_user) {
        this.lock_user = lock_user;
    }
}
