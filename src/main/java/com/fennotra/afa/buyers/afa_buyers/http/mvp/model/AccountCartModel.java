/*
 * Requests the balance-cart data with request id 17 and, on success, also attaches the default
 * shipping address found in the raw reply. The cart then goes to the callback given to
 * BaseModel.set.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountCart;
import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class AccountCartModel extends BaseModel<AccountCart> {
    public void getAccountCartList(RequestParams params) {
        Type type = new TypeToken<BaseResponse<AccountCart>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(17L,
                "http://wap.shop.example/index.php?d=api130&c=shopping_cart&m=balanceCart",
                params, type, this);
    }

    /**
     * Overrides BaseModel.onSuccess to enrich the cart. For status "200", the raw JSON's top-level
     * "defaultAddress" field is parsed with Gson into an AddressDetail and stored on the cart, but
     * only when that field holds a JSON object.
     */
    @Override
    public void onSuccess(long requestId, BaseResponse<AccountCart> data, String result) {
        if (data.getStatus().equals("200")) {
            AccountCart accountCart = data.getData();
            // Any error while reading the address is swallowed, so the cart is still delivered,
            // just without an address.
            try {
                if (CommonUtil.isJsonObject(result)) {
                    JSONObject jo = new JSONObject(result);
                    String address = jo.optString("defaultAddress");
                    if (CommonUtil.isJsonObject(address)) {
                        Gson gson = new Gson();
                        AddressDetail addressDetail = gson.fromJson(address, AddressDetail.class);
                        if (accountCart != null) {
                            accountCart.setAddressDetail(addressDetail);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // data.getData() is the same object as accountCart, so the address set above travels
            // with it; the raw result string is passed on empty.
            callback.onSuccess(requestId, data.getData(), "");
        } else {
            callback.onFailure(requestId, data.getStatus(), data.getMsg());
        }
    }
}
