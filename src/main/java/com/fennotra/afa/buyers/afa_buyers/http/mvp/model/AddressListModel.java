/*
 * Fetches the user's address list with request id 22 and hands it on as a List of AddressDetail.
 * The anonymous TypeToken subclass keeps the generic List type at runtime so the parser can build
 * the list's elements.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class AddressListModel extends BaseModel<List<AddressDetail>> {
    public void getAddressList(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<AddressDetail>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(22L,
                "http://wap.shop.example/index.php?d=api130&c=user&m=addressList",
                params, type, this);
    }
}
