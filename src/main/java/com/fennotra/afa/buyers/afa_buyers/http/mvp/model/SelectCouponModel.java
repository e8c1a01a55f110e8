/*
 * Posts coupon/selectCoupon with request id 36; the data part is parsed as a plain Object, so no
 * typed fields are pulled from it.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class SelectCouponModel extends BaseModel<Object> {

    public void selectCoupon(RequestParams params) {
        // Object as the data type accepts whatever JSON shape the data part has.
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(36L, "http://wap.shop.example/index.php?d=api130&c=coupon&m=selectCoupon", params, type, this);
    }
}
