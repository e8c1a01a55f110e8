/*
 * Callback that takes a shop id followed by any number of goods ids, passed as varargs.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface RemoveCollectGoodsView extends BaseView {

    void onRemoveCollectGoodsResult(String shopId, String... goodsIds);
}
