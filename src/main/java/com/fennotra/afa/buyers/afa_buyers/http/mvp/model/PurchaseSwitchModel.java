/*
 * Sends a purchase-switch request and parses BaseResponse<PurchaseSwitchResult>. This model acts
 * as the handler, so BaseModel's inherited handling passes the result or the failure to the
 * caller.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseSwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class PurchaseSwitchModel extends BaseModel<PurchaseSwitchResult>{

    public void purchaseSwitch(RequestParams params) {
        Type type = new TypeToken<BaseResponse<PurchaseSwitchResult>>(){}.getType();
        // 100L tags this reply, and params are posted unchanged.
        RequestManager.getInstance(getContext()).post(100L, "http://wap.shop.example/index.php?d=api130&c=purchase&m=purchaseSwitch",
                params, type, this);
    }

}
