/*
 * Fetches the scan-order list with request id 132 and hands it on as a List of CashOrderBean. The
 * caller's params are sent as given, plus the openId, token and imei that RequestManager adds.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.order.CashOrderBean;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class CashOrderListModel extends BaseModel<List<CashOrderBean>> {
    public void getCashOrderList(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<CashOrderBean>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(132L,
                "http://wap.shop.example/index.php?d=api130&c=scan_order&m=scanOrderList",
                params, type, this);
    }
}
