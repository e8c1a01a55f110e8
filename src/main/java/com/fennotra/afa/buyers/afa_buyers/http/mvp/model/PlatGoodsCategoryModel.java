/*
 * Loads platform goods categories as BaseResponse<List<GoodsCategory>>. The model registers itself
 * as the handler, so BaseModel delivers the parsed list or reports the failure.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class PlatGoodsCategoryModel extends BaseModel<List<GoodsCategory>> {

    public void platGoodsCategory(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<GoodsCategory>>>() {
        }.getType();
        // 120L is the business id returned with this reply. The TypeToken above preserves the
        // GoodsCategory element type for parsing.
        RequestManager.getInstance(getContext()).post(120L, "http://wap.shop.example/?d=api130&c=shop&m=getPlatCate",
                params, type, this);
    }

}
