/*
 * Holds a province's id, its name and its Cities, forming the top of the province, city, county
 * tree with Cities and Counties. Nothing here fills or checks the list, so cities stays null until
 * set.
 */
package com.torlavex.andy.bean;

import java.util.List;

/**
 * A province of assets/city.json.
 */
public class AddressBean {
    private String areaId;
    private String areaName;
    private List<Cities> cities;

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

    public List<Cities> getCities() {
        return cities;
    }

    public void setCities(List<Cities> cities) {
        this.cities = cities;
    }
}
