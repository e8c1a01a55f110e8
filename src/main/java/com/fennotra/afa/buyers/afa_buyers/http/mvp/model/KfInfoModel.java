/*
 * Loads a list of KfInfo entries from the shop API's im controller, parsed as
 * BaseResponse<List<KfInfo>>. Because this model is passed as the callback, BaseModel's handler
 * delivers the result.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.KfInfo;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class KfInfoModel extends BaseModel<List<KfInfo>> {

    public void getKfInfo(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<KfInfo>>>() {
        }.getType();
        // 65L returns as businessId in the callback for this request, and all request fields come
        // from the caller's params.
        RequestManager.getInstance(getContext()).post(65L, "http://wap.shop.example/index.php?d=api130&c=im&m=getKfInfoList", params, type, this);
    }
}
