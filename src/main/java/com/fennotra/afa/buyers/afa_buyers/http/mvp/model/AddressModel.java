/*
 * Groups four address write calls: add (20), edit (21), remove (23) and set default (24). Each
 * posts the caller's params with the login fields to its own endpoint. None expects typed data, so
 * a caller learns only success or the server's status and message.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class AddressModel extends BaseModel<Object> {
    public void addAddress(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(20L,
                "http://wap.shop.example/index.php?d=api130&c=user&m=addAddress",
                params, type, this);
    }

    /**
     * Uses id 21, distinct from addAddress, so a shared callback can tell the two replies apart
     * through the requestId it receives.
     */
    public void editAddress(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(21L,
                "http://wap.shop.example/index.php?d=api130&c=user&m=editAddress",
                params, type, this);
    }

    /**
     * The remove endpoint uses id 23, because 22 belongs to the address list request.
     */
    public void deleteAddress(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(23L,
                "http://wap.shop.example/index.php?d=api130&c=user&m=removeAddress",
                params, type, this);
    }

    public void setDefaultAddress(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(24L,
                "http://wap.shop.example/index.php?d=api130&c=user&m=setDefaultAddress",
                params, type, this);
    }
}
