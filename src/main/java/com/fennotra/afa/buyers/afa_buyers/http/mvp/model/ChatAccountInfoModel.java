/*
 * Fetches chat account information as a ChatAccountInfo with request id 55, posting the caller's
 * params with the login fields. BaseModel passes the data on when status is "200", and the status
 * and message otherwise.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ChatAccountInfo;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class ChatAccountInfoModel extends BaseModel<ChatAccountInfo> {
    public void getChatAccountInfo(RequestParams params) {
        Type type = new TypeToken<BaseResponse<ChatAccountInfo>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(55L,
                "http://wap.shop.example/index.php?d=api130&c=im&m=getplatImInfo",
                params, type, this);
    }
}
