/*
 * dnaSwitch posts the caller's parameters to the isUseDNA category endpoint under flag 101 and
 * expects a single DNASwitchResult object as the reply data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.DNASwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class DNASwitchModel extends BaseModel<DNASwitchResult> {
    private final static String DNA_SWITCH="http://wap.shop.example/index.php?d=api130&c=category&m=isUseDNA";

    public void dnaSwitch(RequestParams p) {
        // Here the data is a single object rather than a list, unlike the DNA category lookups.
        Type t = (new TypeToken<BaseResponse<DNASwitchResult>>() {}).getType();
        RequestManager.getInstance(this.getContext()).post((long)101,DNA_SWITCH, p, t, this);
    }
}
