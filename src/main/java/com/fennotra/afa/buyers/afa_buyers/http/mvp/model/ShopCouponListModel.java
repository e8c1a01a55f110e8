/*
 * Requests a shop's coupons, coupon/getShopCoupon, with request id 33 and has the reply parsed
 * into a list of ShopCoupon for the callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class ShopCouponListModel extends BaseModel<List<ShopCoupon>> {

    public void shopCouponList(RequestParams params) {
        // The TypeToken carries List<ShopCoupon> so Gson builds ShopCoupon elements and not
        // untyped maps.
        Type type = new TypeToken<BaseResponse<List<ShopCoupon>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(33L, "http://wap.shop.example/index.php?d=api130&c=coupon&m=getShopCoupon", params, type, this);
    }
}
