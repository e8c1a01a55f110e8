/*
 * Sends a goods-report POST to the shop API and passes this model as the response handler, so the
 * parsed reply and any failure go through BaseModel's inherited handling before reaching the
 * caller.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsReportResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class GoodsReportModel extends BaseModel<GoodsReportResult> {

    public void goodsReport(RequestParams params) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResponse<GoodsReportResult> at runtime, so the JSON parser can build both the
        // envelope and its typed payload.
        Type type = new TypeToken<BaseResponse<GoodsReportResult>>(){}.getType();
        RequestManager.getInstance(getContext()).post(85L, "http://wap.shop.example/index.php?d=api130&c=goods&m=goodsReport", params, type, this);
    }


}
