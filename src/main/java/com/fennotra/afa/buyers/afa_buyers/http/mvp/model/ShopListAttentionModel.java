/*
 * Fetches the followed-shop list, shop/getFavorityShopList, with request id 54, parsed into a list
 * of ShopAttention.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopAttention;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class ShopListAttentionModel extends BaseModel<List<ShopAttention>> {

    public void getShopListAttention(RequestParams params) {
        // The TypeToken keeps the ShopAttention element type through erasure so Gson builds typed
        // elements.
        Type type = new TypeToken<BaseResponse<List<ShopAttention>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(54L, "http://wap.shop.example/?d=api130&c=shop&m=getFavorityShopList", params, type, this);
    }
}
