/*
 * Holds one city of the province tree: its id, its name and its Counties list, between AddressBean
 * above and Counties below. The class only stores the data.
 */
package com.torlavex.andy.bean;

import java.util.List;

/**
 * A city of assets/city.json.
 */
public class Cities {
    private String areaId;
    private String areaName;
    private List<Counties> counties;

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

    public List<Counties> getCounties() {
        return counties;
    }

    public void setCounties(List<Counties> counties) {
        this.counties = counties;
    }
}
