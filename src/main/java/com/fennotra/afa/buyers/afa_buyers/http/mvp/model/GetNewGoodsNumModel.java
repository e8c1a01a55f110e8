/*
 * getNewGoodsNum posts the caller's parameters to getNewGoodsNum under flag 53 and reads the reply
 * data as a single GoodsNum object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsNum;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class GetNewGoodsNumModel extends BaseModel<GoodsNum> {
    private final static String NEW_GOODS_NUM="http://wap.shop.example/?d=api130&c=common&m=getNewGoodsNum";
    public void getNewGoodsNum(RequestParams p) {
        Type t = (new TypeToken<BaseResponse<GoodsNum>>() {}).getType();
        // Returns nothing. The parsed GoodsNum reaches only this model, which is passed as the
        // handler.
        RequestManager.getInstance(this.getContext()).post((long)53,NEW_GOODS_NUM, p, t, this);
    }
}
