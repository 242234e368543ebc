/*
 * Holds a county, the leaf of the province, city, county tree: only an area id and a name, with no
 * child list.
 */
package com.torlavex.andy.bean;

/**
 * A county of assets/city.json.
 */
public class Counties {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
