package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

/**
 * One spec line of a cart goods: spec text (e.g. "红色 M") and its quantity.
 */
public class SkuInfoModel extends BaseModel {
    private String skuKey;
    private String skuNum;

    public String getSkuKey() {
        return skuKey;
    }

    public String getSkuNum() {
        return skuNum;
    }
}
