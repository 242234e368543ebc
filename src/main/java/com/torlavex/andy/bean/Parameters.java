/*
 * Holds one goods parameter as a code and a name; it is Serializable, so it can be put into an
 * Intent extra.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * A goods parameter.
 */
public class Parameters implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
