/*
 * closeDNA posts the caller's parameters to the closeDNA category endpoint under flag 114. It
 * accepts any data payload by typing the reply as BaseResponse<Object>.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * describe: 关闭智能定位开关
 */
public class DNACloseModel extends BaseModel<Object> {
    private final static String CLOSE_DNA="http://wap.shop.example/index.php?d=api130&c=category&m=closeDNA";

    public void closeDNA(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<Object>>() {
        }).getType();
        // Returns nothing and leaves the reply to this model, which acts as the handler.
        RequestManager.getInstance(this.getContext()).post((long) 114, CLOSE_DNA, p, t, this);
    }
}
