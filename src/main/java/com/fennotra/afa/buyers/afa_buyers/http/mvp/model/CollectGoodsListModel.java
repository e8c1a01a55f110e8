/*
 * Fetches the user's favourite goods list with request id 97 as a List of GoodsCollect. The
 * TypeToken subclass keeps the generic element type at runtime so the parser can build each
 * GoodsCollect entry.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCollect;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class CollectGoodsListModel extends BaseModel<List<GoodsCollect>> {
    public void collectGoodsList(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<GoodsCollect>>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(97L,
                "http://wap.shop.example/index.php?d=api130&c=goods&m=getFavorityGoodsList",
                params, type, this);
    }
}
