/*
 * getGoodsSpecDetail posts the caller's parameters to getGoodsSpec under flag 9, and the reply
 * data is parsed as a list of GoodsSpecDetail.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpecDetail;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * describe: 多规格商品信息
 */
public class GetGoodsSpecModel extends BaseModel<List<GoodsSpecDetail>> {
    private final static String GOODS_SPEC="http://wap.shop.example/?d=api130&c=goods&m=getGoodsSpec";

    public void getGoodsSpecDetail(RequestParams p){
        // Gson builds one GoodsSpecDetail for each element of the reply's data array. An empty
        // array gives an empty list.
        Type t = (new TypeToken<BaseResponse<List<GoodsSpecDetail>>>(){}).getType();
        RequestManager.getInstance(this.getContext()).post((long)9,GOODS_SPEC, p, t, this);
    }
}
