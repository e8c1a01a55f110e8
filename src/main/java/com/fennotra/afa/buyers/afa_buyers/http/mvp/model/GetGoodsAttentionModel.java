/*
 * getGoodsAttention posts the caller's parameters to getIndexCollectGoods under flag 3 and expects
 * a list of TodayGoods, the same element type that GetNewsGoodsModel uses.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class GetGoodsAttentionModel extends BaseModel<List<TodayGoods>> {
    private final static String COMMON_COLLECT_GOODS="http://wap.shop.example/?d=api130&c=common&m=getIndexCollectGoods";

    public void getGoodsAttention(RequestParams p){
        Type t = (new TypeToken<BaseResponse<List<TodayGoods>>>(){}).getType();
        // This URL has no index.php and starts the query right after the slash, as several other
        // endpoints here do.
        RequestManager.getInstance(this.getContext()).post((long)3,COMMON_COLLECT_GOODS, p, t,this);
    }

}
