/*
 * Requests a payment serial number with request id 129. Instead of passing on the parsed data, it
 * pulls the "tn" value out of the raw reply, so the callback receives a String as its Object
 * result.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BankPaySerialNumModel extends BaseModel<Object> {
    public void getSerialNumber(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(129L,
                "http://wap.shop.example/index.php?d=api130&c=acpay&m=uacp",
                params, type, this);
    }

    /**
     * For status "200" the raw text is parsed twice: the top-level "data" field is read as a
     * string, then that string is parsed for "tn". If "data" is missing, optString gives an empty
     * string and new JSONObject throws. The callback then gets a failure with status "200" and the
     * server's message.
     */
    @Override
    public void onSuccess(long requestId, BaseResponse<Object> data, String result) {
        if (data.getStatus().equals("200")) {
            try {
                String dataString = new JSONObject(result).optString("data");
                String tnString = new JSONObject(dataString).optString("tn");
                callback.onSuccess(requestId, tnString, result);
            } catch (JSONException e) {
                callback.onFailure(requestId, data.getStatus(), data.getMsg());
            }
        } else {
            callback.onFailure(requestId, data.getStatus(), data.getMsg());
        }
    }
}
