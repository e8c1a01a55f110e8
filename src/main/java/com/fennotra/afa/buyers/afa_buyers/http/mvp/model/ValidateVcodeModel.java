/*
 * Checks a verification code, common/checkVerify, with request id 83; the data part is parsed as
 * plain Object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class ValidateVcodeModel extends BaseModel<Object> {

    public void validateVcode(RequestParams params) {
        // The Object data type accepts any data shape, since only the outcome matters here.
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(83L, "http://wap.shop.example/index.php?d=api130&c=common&m=checkVerify", params, type, this);
    }
}
