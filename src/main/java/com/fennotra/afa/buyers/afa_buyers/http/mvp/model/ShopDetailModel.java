/*
 * Fetches one shop's details, shop/platFormInfo, with request id 40, parsed as a single PlatDetail
 * and not a list.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class ShopDetailModel extends BaseModel<PlatDetail> {

    public void platDetail(RequestParams params) {
        // The captured type makes Gson parse the data part into one PlatDetail object.
        Type type = new TypeToken<BaseResponse<PlatDetail>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(40L, "http://wap.shop.example/?d=api130&c=shop&m=platFormInfo", params, type, this);
    }
}
