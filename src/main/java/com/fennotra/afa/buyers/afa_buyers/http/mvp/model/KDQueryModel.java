/*
 * Queries an external host whose reply is a bare KDPath with no shop envelope. An inline handler,
 * used instead of BaseModel's, turns the status inside the body into the caller's success or
 * failure callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.callback.ResponseCallback;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDPath;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class KDQueryModel extends BaseModel<KDPath> {

    public void kdQuery(RequestParams params) {
        // The token is for KDPath itself, not BaseResponse<KDPath>, matching the unwrapped reply
        // that the inline handler reads.
        Type type = new TypeToken<KDPath>(){}.getType();
        RequestManager.getInstance(getContext()).post(119L, "http://www.kuaidi100.com/query",
                params, type, new ResponseCallback<KDPath>() {
            @Override
            public void onSuccess(long businessId, KDPath response, String responseString) {
                // A transport success is not enough: only a status string equal to "200" counts as
                // success. Comparing from the literal sends a null status down the failure path
                // instead of throwing. A status of "400", for example, reaches onFailure together
                // with the body's message.
                boolean isOk = "200".equals(response.getStatus());
                if (isOk) {
                    callback.onSuccess(businessId,response,responseString);
                } else {
                    callback.onFailure(businessId, response.getStatus(), response.getMessage());
                }
            }

            @Override
            public void onFailure(long businessId, String status, String msg) {
                callback.onFailure(businessId, status, msg);
            }
        });
    }


}
