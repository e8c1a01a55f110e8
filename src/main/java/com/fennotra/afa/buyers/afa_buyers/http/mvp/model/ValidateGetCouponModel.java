/*
 * Posts the scanned-coupon receive request with request id 49 and parses BaseResponse<Object>.
 * Like the scan model, it overrides onSuccess so it can route the reply by status.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * On status 200 the whole response goes to the callback, since the screen shows its msg.
 */
public class ValidateGetCouponModel extends BaseModel<Object> {

    public void validateGetCoupon(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(49L, "http://wap.shop.example/?d=api130&c=coupon&m=recevieScanCoupon", params, type, this);
    }

    @Override
    public void onSuccess(long requestId, BaseResponse<Object> data, String result) {
        // Only the exact string "200" succeeds; any other status goes to onFailure together with
        // the server msg.
        if (data.getStatus().equals("200")) {
            callback.onSuccess(requestId, data, result);
        } else {
            callback.onFailure(requestId, data.getStatus(), data.getMsg());
        }
    }
}
