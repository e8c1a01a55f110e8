/*
 * Asks the server about a phone number's registration, using request id 69. The answer arrives
 * only through the reply status: "200" reaches onSuccess and anything else reaches onFailure.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class CheckPhoneModel extends BaseModel<Object> {
    public void checkPhone(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(69L, "http://wap.shop.example/index.php?d=api130&c=user&m=checkPoneIsRegister", params, type, this);
    }
}
