/*
 * Posts message/setGoodsMessage with request id 52; the reply's data is parsed as plain Object,
 * since only the outcome is used.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class SendGoodsMessageModel extends BaseModel<Object> {

    public void sendGoodsMessage(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        // The model passes itself as the handler, so the reply comes back through BaseModel.
        RequestManager.getInstance(getContext()).post(52L, "http://wap.shop.example/?d=api130&c=message&m=setGoodsMessage", params, type, this);
    }
}
