/*
 * getGoodsDetail posts the caller's parameters to the goodsDetail endpoint under flag 8 and parses
 * the reply data as one GoodsDetail object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

/**
 * describe: 商品详情
 */
public class GetGoodsDetailModel extends BaseModel<GoodsDetail> {
    private final static String GOODS_DETAIL="http://wap.shop.example/index.php?d=api130&c=goods&m=goodsDetail";
    public void getGoodsDetail(RequestParams p){
        // Which goods is loaded depends only on the caller's parameters; no identifier is added
        // here.
        Type t = (new TypeToken<BaseResponse<GoodsDetail>>(){}).getType();
        RequestManager.getInstance(this.getContext()).post((long)8,GOODS_DETAIL, p, t, this);
    }
}
