/*
 * View contract whose single callback receives one GoodsDetail, on top of BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;

public interface GetGoodsDetailView extends BaseView {
    void onGetGoodsDetailResult(GoodsDetail goodsDetail);
}
