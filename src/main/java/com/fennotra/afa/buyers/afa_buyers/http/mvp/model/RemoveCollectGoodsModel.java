/*
 * Removes a favorited goods entry through the shop API. The success handler is overridden so the
 * caller receives the remaining favorite count, read straight from the raw JSON text, instead of
 * the parsed envelope; failures still carry the envelope's status and message.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class RemoveCollectGoodsModel extends BaseModel<Object> {

    public void removeCollectGoods(RequestParams params) {
        Type type = new TypeToken<BaseResponse<Object>>() {
        }.getType();
        // 6L is the business id used for this request and reused below when reporting success.
        RequestManager.getInstance(getContext()).post(6L, "http://wap.shop.example/index.php?d=api130&c=goods&m=getFavorityGoodsRemove", params, type, this);
    }

    @Override
    public void onSuccess(long businessId, BaseResponse<Object> response, String responseString) {
        // Only the status "200" counts as success. Any other status goes to onFailure with the
        // envelope's status and message.
        if (response.getStatus().equals("200")) {
            // The default "0" ensures a count is still reported when the body is not a JSON
            // object, has no data object, or fails to parse.
            String favoriteCount = "0";
            try {
                if(CommonUtil.isJsonObject(responseString)) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        favoriteCount = data.optString("favoriteCount");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The caller receives the count string, not the BaseResponse, as the response,
            // together with the fixed id 6L, which is the same id used when posting.
            callback.onSuccess(6L, favoriteCount, responseString);
        } else {
            callback.onFailure(businessId, response.getStatus(), response.getMsg());
        }
    }
}
