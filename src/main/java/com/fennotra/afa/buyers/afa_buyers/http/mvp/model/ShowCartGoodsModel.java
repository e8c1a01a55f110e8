/*
 * Loads the cart contents, shopping_cart/showCartGoods, with request id 32, parsed into one
 * CartGoods object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CartGoods;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class ShowCartGoodsModel extends BaseModel<CartGoods> {

    public void showCartGoods(RequestParams params) {
        // The captured BaseResponse<CartGoods> type tells Gson to build CartGoods for the data
        // part.
        Type type = new TypeToken<BaseResponse<CartGoods>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(32L, "http://wap.shop.example/index.php?d=api130&c=shopping_cart&m=showCartGoods", params, type, this);
    }
}
