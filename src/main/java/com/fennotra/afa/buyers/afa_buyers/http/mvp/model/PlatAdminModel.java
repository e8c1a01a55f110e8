/*
 * Fetches a list of PlatAdmin entries from the shop API's scan_order controller, parsed as
 * BaseResponse<List<PlatAdmin>>. BaseModel's handling receives the reply, because this model is
 * the callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class PlatAdminModel extends BaseModel<List<PlatAdmin>> {

    public void getPlatAdmin(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<PlatAdmin>>>() {
        }.getType();
        // 39L is echoed in callbacks, and params are sent unchanged.
        RequestManager.getInstance(getContext()).post(39L, "http://wap.shop.example/?d=api130&c=scan_order&m=platAdminList",
                params, type, this);
    }
}
