/*
 * getShopId posts the caller's parameters to the im getKfPlatId endpoint under flag 66 and reads
 * the reply data as a ShopIdResult.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class GetShopIdModel extends BaseModel<ShopIdResult> {
    private final static String SHOP_ID="http://wap.shop.example/index.php?d=api130&c=im&m=getKfPlatId";

    public void getShopId(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<ShopIdResult>>() {}).getType();
        // The response type names one ShopIdResult object, not a list, so the data must be a
        // single JSON object.
        RequestManager.getInstance(this.getContext()).post((long)66, SHOP_ID, p, t, this);
    }
}
