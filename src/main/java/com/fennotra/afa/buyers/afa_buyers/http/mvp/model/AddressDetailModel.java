/*
 * Fetches one address as an AddressDetail with request id 19, posting the caller's params plus the
 * login fields. BaseModel.onSuccess hands the data to the callback when status is "200" and
 * forwards the status and message otherwise.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class AddressDetailModel extends BaseModel<AddressDetail> {
    public void getAddressDetail(RequestParams params) {
        Type type = new TypeToken<BaseResponse<AddressDetail>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(19L,
                "http://wap.shop.example/index.php?d=api130&c=user&m=addressDetail",
                params, type, this);
    }
}
