/*
 * getVcode posts the caller's parameters to sendMobileVerify under flag 82. The reply data stays
 * as Object, so only the wrapper is typed.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class GetVcodeModel extends BaseModel<Object> {
    private final static String VCODE="http://wap.shop.example/index.php?d=api130&c=common&m=sendMobileVerify";

    public void getVcode(RequestParams p){
        Type t = new TypeToken<BaseResponse<Object>>(){}.getType();
        // Returns nothing. Whatever the reply holds reaches only this model as the handler.
        RequestManager.getInstance(this.getContext()).post((long)82,VCODE, p, t, this);
    }
}
