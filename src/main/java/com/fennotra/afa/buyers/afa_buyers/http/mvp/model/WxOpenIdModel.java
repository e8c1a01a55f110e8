/*
 * Exchanges the WeChat login code, user/getWxOpenId, with request id 71 and parses the reply into
 * WxOpenIdResult.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.WxOpenIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class WxOpenIdModel extends BaseModel<WxOpenIdResult> {

    public void getWxOpenId(RequestParams params) {
        // The captured type lets Gson fill openId and token from either of their accepted keys.
        Type type = new TypeToken<BaseResponse<WxOpenIdResult>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(71L, "http://wap.shop.example/index.php?d=api130&c=user&m=getWxOpenId", params, type, this);
    }
}
