package com.torlavex.andy.bean;

/**
 * Envelope of the /manage/*.json replies; the payload sits under "data" and is read separately.
 */
public class BaseGoodBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
