/*
 * Adapts RequestManager's callback for BaseResponse envelopes into a callback for the inner data
 * type T. Call set with a Context and target callback before a subclass sends a request, because
 * requests read getContext and replies go to callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import android.content.Context;

import com.fennotra.afa.buyers.afa_buyers.http.callback.ResponseCallback;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;

public class BaseModel<T> implements ResponseCallback<BaseResponse<T>> {
    private Context context;
    private long requestId;
    protected ResponseCallback<T> callback;

    public Context getContext() {
        return context;
    }

    public long getRequestId() {
        return requestId;
    }

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    public void set(Context context, long requestId, ResponseCallback<T> callback) {
        this.context = context;
        this.requestId = requestId;
        this.callback = callback;
    }

    /**
     * Only status "200" counts as success and passes the data and raw text on. Any other status
     * goes to onFailure with the server's status and message.
     */
    @Override
    public void onSuccess(long unique, BaseResponse<T> data, String result) {
        if (data.getStatus().equals("200")) {
            callback.onSuccess(unique, data.getData(), result);
        } else {
            callback.onFailure(unique, data.getStatus(), data.getMsg());
        }
    }

    /**
     * Network, parse and HTTP failures from RequestManager arrive here and are forwarded
     * unchanged.
     */
    @Override
    public void onFailure(long unique, String status, String msg) {
        callback.onFailure(unique, status, msg);
    }
}
