/*
 * Registers through the shop API using an openId and parses a LoginResult inside the BaseResponse
 * envelope. The outcome reaches the caller through BaseModel's handling, because this model is
 * passed as the callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class OtherPlatformLoginModel extends BaseModel<LoginResult> {

    public void otherPlatformLogin(RequestParams params) {
        Type type = new TypeToken<BaseResponse<LoginResult>>() {
        }.getType();
        // Like OpenIdIsBindModel, this passes false as the extra post argument. 81L tags the reply
        // in the callbacks.
        RequestManager.getInstance(getContext()).post(81L, "http://wap.shop.example/index.php?d=api130&c=user&m=openIdRegister",
                params, type, this, false);
    }


}
