/*
 * Callback that receives a shop id, a goods id and a message string together in one call.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface CollectGoodsView extends BaseView {
    void onCollectGoodsResult(String shopId, String goodsId, String msg);
}
