/*
 * goodsCategory posts the caller's parameters to the getCategory endpoint under flag 87 and parses
 * the reply data as a list of GoodsCategory.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsCategoryModel extends BaseModel<List<GoodsCategory>> {
    private final static String CATEGORY="http://wap.shop.example/index.php?d=api130&c=common&m=getCategory";

    public void goodsCategory(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<List<GoodsCategory>>>() {}).getType();
        // Uses the same URL and flag 87 as FindGoodsCategoryModel, but here the data is expected
        // as a list rather than a single result object.
        RequestManager.getInstance(this.getContext()).post((long)87, CATEGORY, p, t, this);
    }
}
