/*
 * Requests the app version record with request id 121 and delivers it as a Version. Like the
 * coupon calls, its url omits index.php, and RequestManager's default post still adds the login
 * fields.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Version;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class CheckVersionModel extends BaseModel<Version>{
    public void checkVersion(RequestParams params){
        Type type = new TypeToken<BaseResponse<Version>>(){}.getType();
        RequestManager.getInstance(getContext()).post(121L, "http://wap.shop.example/?d=api130&c=common&m=appVersion", params, type, this);
    }
}
