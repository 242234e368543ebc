/*
 * Holds one region of an address as a code, a name and a level number, with no logic; BaseRequest
 * carries a list of these for a new address.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * One region level of an address: level 0 province, 1 city, 2 county.
 */
public class AddrInfo implements Serializable {
    private String code;
    private String name;
    /**
     * An int, so an unset level reads 0, the province level.
     */
    private int level;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
