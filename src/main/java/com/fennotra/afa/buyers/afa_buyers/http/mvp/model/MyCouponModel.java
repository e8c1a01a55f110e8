/*
 * Fetches the user's coupon list as BaseResponse<List<MyCoupon>>. This model is passed as the
 * handler, so BaseModel relays either the parsed list or the failure.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.MyCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class MyCouponModel extends BaseModel<List<MyCoupon>> {

    public void myCoupon(RequestParams params) {
        // The TypeToken subclass preserves the List<MyCoupon> element type, which a raw List type
        // would lose during parsing.
        Type type = new TypeToken<BaseResponse<List<MyCoupon>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(37L, "http://wap.shop.example/?d=api130&c=coupon&m=getUserAlreadyGetCoupon", params, type, this);
    }
}
