/*
 * Requests an order list from the shop API, parsed into BaseResponse<List<NormalOrderBean>>.
 * Because this model is the callback, the inherited BaseModel handler passes the result on.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.order.NormalOrderBean;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class NormalOrderListModel extends BaseModel<List<NormalOrderBean>> {

    public void getNormalOrderList(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<NormalOrderBean>>>() {
        }.getType();
        // 131L is the business id returned with the callback. Callers supply every query field in
        // params, and nothing is added here.
        RequestManager.getInstance(getContext()).post(131L, "http://wap.shop.example/index.php?d=api130&c=order&m=orderList",
                params, type, this);
    }

}
