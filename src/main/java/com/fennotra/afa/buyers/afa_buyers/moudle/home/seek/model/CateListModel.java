/*
 * Carries a category id and its attribute groups as read-only fields; with no initializer or
 * setter, attrList stays null unless the parser fills it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;
import java.util.List;

/**
 * The attribute groups of one category (legacy getCategoryAttrSets).
 */
public class CateListModel extends BaseModel {
    private String cateId;
    private List<AttrListModel> attrList;

    public String getCateId() {
        return cateId;
    }

    public List<AttrListModel> getAttrList() {
        return attrList;
    }
}
