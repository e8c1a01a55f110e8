/*
 * getCoupon posts the caller's parameters to the coupon userGetCoupon endpoint under flag 34 and
 * reads the reply as BaseResponse<GetCouponResult>.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GetCouponResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class GetCouponModel extends BaseModel<GetCouponResult> {
    private final static String GET_COUPON="http://wap.shop.example/index.php?d=api130&c=coupon&m=userGetCoupon";

    public void getCoupon(RequestParams p){
        Type t = new TypeToken<BaseResponse<GetCouponResult>>(){}.getType();
        // The reply goes to this model as the handler, and getCoupon itself returns nothing to its
        // caller.
        RequestManager.getInstance(this.getContext()).post((long)34,GET_COUPON, p, t, this);
    }
}
