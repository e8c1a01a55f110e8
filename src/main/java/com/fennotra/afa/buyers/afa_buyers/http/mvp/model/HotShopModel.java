/*
 * Fetches the hot-shop list from the shop API, parsed as a BaseResponse holding a
 * List<PlatDetail>. The model itself is registered as the handler, so results and failures flow
 * through BaseModel.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class HotShopModel extends BaseModel<List<PlatDetail>> {

    public void hotShop(RequestParams params) {
        // A TypeToken subclass is needed because a plain List class literal would lose the
        // PlatDetail element type, and the parser would then produce untyped maps instead of
        // PlatDetail objects.
        Type type = new TypeToken<BaseResponse<List<PlatDetail>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(88L, "http://wap.shop.example/index.php?d=api130&c=common&m=getHotShop", params, type, this);
    }
}
