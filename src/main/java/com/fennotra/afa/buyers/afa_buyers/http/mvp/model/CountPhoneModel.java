/*
 * Posts the caller's parameters to the countPhone endpoint under flag 86 and leaves the reply data
 * untyped as Object inside BaseResponse.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class CountPhoneModel extends BaseModel<Object> {
    private static final String COUNT_PHONE="http://wap.shop.example/index.php?d=api130&c=common&m=countPhone";
    public void countPhone(RequestParams p){
        Type t = new TypeToken<BaseResponse<Object>>(){}.getType();
        // Passes this model as the handler that receives the reply for flag 86, and returns
        // nothing to the caller.
        RequestManager.getInstance(this.getContext()).post((long)86,COUNT_PHONE, p, t,this);
    }
}
