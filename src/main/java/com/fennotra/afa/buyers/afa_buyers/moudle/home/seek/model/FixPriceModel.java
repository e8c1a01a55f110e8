package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

/**
 * Price range {min,max} of a goods list item; max "0" means a single price.
 */
public class FixPriceModel extends BaseModel {
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
