/*
 * Fetches the user's coupons, coupon/userCouponList, with request id 35, parsed into a list of
 * UserCoupon.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UserCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class UserCouponListModel extends BaseModel<List<UserCoupon>> {

    public void getUserCouponList(RequestParams params) {
        // The TypeToken keeps the UserCoupon element type so Gson builds typed list elements.
        Type type = new TypeToken<BaseResponse<List<UserCoupon>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(35L, "http://wap.shop.example/index.php?d=api130&c=coupon&m=userCouponList", params, type, this);
    }
}
