/*
 * Fetches the platform coupons usable for the caller's params, with request id 41, as a List of
 * PlatFormCoupon. The generic TypeToken keeps the list's element type available to the parser at
 * runtime; the url omits index.php.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class CanUsePlatFormCouponModel extends BaseModel<List<PlatFormCoupon>> {
    public void canUsePlatFormCoupon(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<PlatFormCoupon>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(41L,
                "http://wap.shop.example/?d=api130&c=coupon&m=getCanUseScanCoupon",
                params, type, this);
    }
}
