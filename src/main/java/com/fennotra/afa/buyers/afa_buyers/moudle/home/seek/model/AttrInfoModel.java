package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

/**
 * One attribute value of an attribute group (legacy getCategoryAttrSets).
 */
public class AttrInfoModel extends BaseModel {
    private String attrId;
    private String attrName;

    public String getAttrId() {
        return attrId;
    }

    public String getAttrName() {
        return attrName;
    }
}
