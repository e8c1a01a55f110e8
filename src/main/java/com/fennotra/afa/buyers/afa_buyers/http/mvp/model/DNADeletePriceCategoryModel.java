/*
 * Deletes a price category: dnaDeteltePriceCategory posts the caller's parameters to
 * deletePriceCategory under flag 113 and types the reply as BaseResponse<Object>, so the data part
 * is not mapped to a specific class.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class DNADeletePriceCategoryModel extends BaseModel<Object> {
    private final static String DELETE_PRICE_CATEGORY="http://wap.shop.example/index.php?d=api130&c=category&m=deletePriceCategory";

    public void dnaDeteltePriceCategory(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<Object>>() {}).getType();
        // Which category is affected is set entirely by the caller's RequestParams; this method
        // adds nothing to them.
        RequestManager.getInstance(this.getContext()).post((long)113,DELETE_PRICE_CATEGORY, p, t, this);
    }
}
