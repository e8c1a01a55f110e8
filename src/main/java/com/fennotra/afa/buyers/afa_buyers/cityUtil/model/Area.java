package com.fennotra.afa.buyers.afa_buyers.cityUtil.model;

/**
 * One entry of a city picker wheel: area id (as text) and name.
 */
public class Area {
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
