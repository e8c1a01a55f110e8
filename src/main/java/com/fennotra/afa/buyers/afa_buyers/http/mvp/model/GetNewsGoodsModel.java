/*
 * getNewsGoods posts the caller's parameters to getIndexNewGoods under flag 2 and parses the reply
 * as a list of TodayGoods, the element type GetGoodsAttentionModel also uses.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class GetNewsGoodsModel extends BaseModel<List<TodayGoods>> {
    private final static String NEWS_GOODS="http://wap.shop.example/index.php?d=api130&c=common&m=getIndexNewGoods";

    public void getNewsGoods(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<List<TodayGoods>>>(){}).getType();
        // Flag 2 sets this request apart from the flag 3 collect-goods list, which has the same
        // reply type.
        RequestManager.getInstance(this.getContext()).post((long)2, NEWS_GOODS, p, t, this);
    }
}
