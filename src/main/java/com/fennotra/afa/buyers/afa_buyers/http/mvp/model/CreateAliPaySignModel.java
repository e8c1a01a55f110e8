/*
 * Requests a payment signature: createAliPaySign posts the caller's parameters to the
 * createAliPaySign order endpoint under flag 68, with the reply typed as a BaseResponse holding a
 * list of AlipayParams.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AlipayParams;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class CreateAliPaySignModel extends BaseModel<List<AlipayParams>> {
    private final static String ALIPAY_SIGN="http://wap.shop.example/index.php?d=api130&c=order&m=createAliPaySign";

    public void createAliPaySign(RequestParams p){
        // The element type must be captured here, because with a raw List Gson would build generic
        // maps instead of AlipayParams objects.
        Type t = (new TypeToken<BaseResponse<List<AlipayParams>>>(){}).getType();
        RequestManager.getInstance(this.getContext()).post((long)68,ALIPAY_SIGN, p, t, this);
    }
}
