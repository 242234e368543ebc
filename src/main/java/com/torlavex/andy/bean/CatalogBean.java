/*
 * Holds one catalogue's row id and display name as plain strings, with no logic.
 */
package com.torlavex.andy.bean;

/**
 * One goods catalogue (category).
 */
public class CatalogBean {
    private String rowId;
    private String name;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
