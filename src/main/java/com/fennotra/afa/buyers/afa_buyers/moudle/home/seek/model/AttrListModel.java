/*
 * Holds one recommended attribute group: a first-level attribute name and the list of second-level
 * attribute entries under it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

import java.util.List;

/**
 * 商品推荐属性 实体类
 */
public class AttrListModel extends BaseModel{
    private String firstAttr;
    /**
     * May be null when unset; the getter returns the stored list itself, not a copy.
     */
    private List<AttrInfoModel> secondAttr;

    public String getFirstAttr() {
        return firstAttr;
    }

    public void setFirstAttr(String firstAttr) {
        this.firstAttr = firstAttr;
    }

    public List<AttrInfoModel> getSecondAttr() {
        return secondAttr;
    }

    public void setSecondAttr(List<AttrInfoModel> secondAttr) {
        this.secondAttr = secondAttr;
    }
}
