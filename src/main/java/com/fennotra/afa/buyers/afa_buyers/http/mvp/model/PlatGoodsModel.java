/*
 * Fetches a platform goods list, parsed as BaseResponse<List<GoodsAttention>>. This model is
 * passed as the callback, so BaseModel's inherited handling relays the list or the failure to the
 * caller.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsAttention;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class PlatGoodsModel extends BaseModel<List<GoodsAttention>>{

    public void platGoodsDetail(RequestParams params) {
        Type type = new TypeToken<BaseResponse<List<GoodsAttention>>>(){}.getType();
        // 115L identifies this reply in callbacks, and all filters or paging fields come from
        // params.
        RequestManager.getInstance(getContext()).post(115L, "http://wap.shop.example/index.php?d=api130&c=shop&m=getPlatFormGoodsList", params, type, this);
    }

}
