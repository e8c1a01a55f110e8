/*
 * Posts the goods search with request id 116. RequestManager parses the reply as
 * BaseResponse<List<GoodsSearch>> and reports to this model, which is the handler.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSearch;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class SearchGoodsModel extends BaseModel<List<GoodsSearch>> {

    public void searchGoods(RequestParams params) {
        // The anonymous TypeToken subclass keeps the full generic type, including the list element
        // type, which erasure would otherwise drop before Gson parses the reply.
        Type type = new TypeToken<BaseResponse<List<GoodsSearch>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(116L, "http://wap.shop.example/?d=api130&c=common&m=getSearchGoodsList", params, type, this);
    }
}
