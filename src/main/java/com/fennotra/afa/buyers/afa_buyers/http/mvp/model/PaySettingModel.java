/*
 * Loads the shop's pay settings, parsed as BaseResponse<PaySettingResult>. The model is passed as
 * the handler, so BaseModel's inherited code reports the result or the failure.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class PaySettingModel extends BaseModel<PaySettingResult> {

    public void paySetting(RequestParams params) {
        Type type = new TypeToken<BaseResponse<PaySettingResult>>() {
        }.getType();
        // 96L is the business id that identifies this reply when callbacks from several requests
        // share one receiver.
        RequestManager.getInstance(getContext()).post(96L, "http://wap.shop.example/index.php?d=api130&c=common&m=getPaySetting", params, type, this);
    }

}
