/*
 * Fetches the full list of platform coupons with request id 48 as a List of PlatFormCoupon. Unlike
 * most endpoints here, the url has no index.php segment. The request still carries the login
 * fields through RequestManager's default post.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class AllPlatFormCouponModel extends BaseModel<List<PlatFormCoupon>> {
    public void allPlatFromCoupon(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<PlatFormCoupon>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(48L,
                "http://wap.shop.example/?d=api130&c=coupon&m=getScanCouponList",
                params, type, this);
    }
}
