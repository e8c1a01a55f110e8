/*
 * Posts the shop search with request id 117 and has the reply parsed into a list of PlatDetail,
 * with this model as the handler.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class SearchShopModel extends BaseModel<List<PlatDetail>> {

    public void searchShop(RequestParams params) {
        // Capturing BaseResponse<List<PlatDetail>> in a TypeToken lets Gson build PlatDetail
        // elements instead of generic maps.
        Type type = new TypeToken<BaseResponse<List<PlatDetail>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(117L, "http://wap.shop.example/?d=api130&c=common&m=getSearchShop", params, type, this);
    }
}
