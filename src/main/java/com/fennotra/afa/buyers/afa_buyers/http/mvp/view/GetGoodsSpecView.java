/*
 * View contract that receives GoodsSpecDetail entries as a List through its only callback method.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpecDetail;

import java.util.List;

public interface GetGoodsSpecView extends BaseView {
    void onGetGoodsSpecResult(List<GoodsSpecDetail> goodsSpecs);
}
