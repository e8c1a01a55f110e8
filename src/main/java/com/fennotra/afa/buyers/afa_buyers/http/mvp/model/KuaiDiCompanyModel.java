/*
 * Posts to an external host and parses the bare KD reply. An inline handler forwards both outcomes
 * unchanged to the caller's callback, so BaseModel's own response handling is bypassed for this
 * request.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.callback.ResponseCallback;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KD;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class KuaiDiCompanyModel extends BaseModel<KD> {

    public void kdBelongToCompany(RequestParams params) {
        // Unlike the shop calls, the type is KD alone, because the reply is read without the
        // BaseResponse wrapper.
        Type type = new TypeToken<KD>(){}.getType();
        RequestManager.getInstance(getContext()).post(118L, "http://www.kuaidi100.com/autonumber/autoComNum",
                params, type, new ResponseCallback<KD>() {
            @Override
            public void onSuccess(long businessId, KD response, String responseString) {
                // No status check is made here, unlike KDQueryModel: any reply that parses is
                // reported as a success with its business id and raw text.
                callback.onSuccess(businessId, response, responseString);
            }

            @Override
            public void onFailure(long businessId, String status, String msg) {
                callback.onFailure(businessId, status, msg);
            }
        });
    }


}
