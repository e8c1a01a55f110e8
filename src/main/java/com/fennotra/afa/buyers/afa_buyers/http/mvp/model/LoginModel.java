/*
 * Posts login parameters to the shop API and expects a BaseResponse<LoginResult>. The model itself
 * is the handler, so BaseModel decides how success and failure reach the caller.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class LoginModel extends BaseModel<LoginResult> {

    public void login(RequestParams params) {
        Type type = new TypeToken<BaseResponse<LoginResult>>(){}.getType();
        // 70L is echoed as businessId in the resulting callback, and all credentials must already
        // be in params.
        RequestManager.getInstance(getContext()).post(70L, "http://wap.shop.example/index.php?d=api130&c=user&m=login", params, type, this);
    }

}
