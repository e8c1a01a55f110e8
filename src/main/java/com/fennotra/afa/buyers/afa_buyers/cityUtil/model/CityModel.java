/*
 * Holds one city's database columns and its districts, the middle level of the province, city and
 * district tree.
 */
package com.fennotra.afa.buyers.afa_buyers.cityUtil.model;

import java.util.List;

/**
 * A city row of the area database, with its districts.
 */
public class CityModel {
    private int areaId;
    private int parentId;
    private String areaName;
    private int areaType;
    private int sort;
    private int createTime;
    /**
     * Null until set; the getter hands back this same list, so callers share it.
     */
    private List<DistrictModel> districtList;

    /**
     * The id is an int here, while Area keeps its id as text, so filling a picker wheel needs a
     * conversion.
     */
    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
