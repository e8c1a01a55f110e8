/*
 * Sends favorite-goods requests and turns the reply into a favorite count. collectGoods posts with
 * flag 4 and passes this model as the handler, and onSuccess reads the count out of the raw JSON
 * before it calls the inherited callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CollectGoodsModel extends BaseModel<Object> {
    private final static String COLLECT_GOODS="http://wap.shop.example/?d=api130&c=goods&m=favorityGoods";
    @Override
    public void onSuccess(long flag, BaseResponse<Object> response, String result) {
        // A reply counts as success only when its status string equals "200". Any other status
        // goes to onFailure with the original flag, status and message.
        if(response.getStatus().equals("200")){
            String favoriteCount = null;
            try {
            // favoriteCount stays null if the text is not a JSON object, has no "data" object, or
            // parsing throws. The error is only printed, and the callback still runs.
            if (CommonUtil.isJsonObject(result)){
                JSONObject object = new JSONObject(result);
                JSONObject data = object.optJSONObject("data");
                if(data != null){
                    favoriteCount = data.optString("favoriteCount");
                }
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passes the fixed flag 4 that collectGoods posts with, and hands over the count
            // string instead of the parsed body.
            callback.onSuccess((long)4, favoriteCount, result);
        }else{
            callback.onFailure(flag, response.getStatus(), response.getMsg());
        }
    }

    public void collectGoods(RequestParams p) {
        Type t = new TypeToken<BaseResponse<Object>>(){}.getType();
        RequestManager.getInstance(this.getContext()).post((long)4,COLLECT_GOODS, p, t, this);
    }
}
