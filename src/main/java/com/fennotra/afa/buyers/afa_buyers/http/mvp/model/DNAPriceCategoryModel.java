/*
 * Lists the price categories: dnaPriceCategory posts the caller's parameters to
 * selectAllPriceCategory under flag 112, and the reply is parsed into a BaseResponse holding a
 * list of DNAPriceCategory.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNAPriceCategory;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class DNAPriceCategoryModel extends BaseModel<List<DNAPriceCategory>> {
    private final static String PRICE_CATEGORY="http://wap.shop.example/index.php?d=api130&c=category&m=selectAllPriceCategory";

    public void dnaPriceCategory(RequestParams p) {
        // Matches the class's generic argument List<DNAPriceCategory>, which keeps the declared
        // result type and the parsed type in step.
        Type t = (new TypeToken<BaseResponse<List<DNAPriceCategory>>>() {}).getType();
        RequestManager.getInstance(this.getContext()).post((long)112,PRICE_CATEGORY, p, t, this);
    }
}
