/*
 * Fetches order payment information as BaseResponse<PayOrderInfo>. Success and failure are
 * dispatched by BaseModel, since this model is the handler.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PayOrderInfo;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class PayOrderInfoModel extends BaseModel<PayOrderInfo>{

    public void getPayOrderInfo(RequestParams params) {
        Type type = new TypeToken<BaseResponse<PayOrderInfo>>(){}.getType();
        // 25L is echoed back in callbacks. Any order identifier the endpoint needs must already be
        // in params, because nothing is added here.
        RequestManager.getInstance(getContext()).post(25L, "http://wap.shop.example/index.php?d=api130&c=order&m=getPayOrderInfo",
                params, type, this);
    }
}
