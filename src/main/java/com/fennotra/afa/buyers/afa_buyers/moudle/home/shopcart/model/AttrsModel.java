package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

/**
 * One cart line (product) of a cart goods; productid is what deletCart takes.
 */
public class AttrsModel extends BaseModel {
    private String productid;

    public String getProductid() {
        return productid;
    }
}
