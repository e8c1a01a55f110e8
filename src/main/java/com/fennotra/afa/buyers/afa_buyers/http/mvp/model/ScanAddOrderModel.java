/*
 * Submits a scan order through the shop API and expects a BaseResponse<List<ScanAddOrderResult>>.
 * Because this model is passed as the handler, BaseModel's inherited code delivers the list or the
 * failure.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ScanAddOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class ScanAddOrderModel extends BaseModel<List<ScanAddOrderResult>> {

    public void scanAddOrder(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<ScanAddOrderResult>>>() {
        }.getType();
        // 38L identifies this reply in callbacks, and every order field must already be in params.
        RequestManager.getInstance(getContext()).post(38L, "http://wap.shop.example/?d=api130&c=scan_order&m=addScanOrder",
                params, type, this);
    }
}
