/*
 * Callback that receives a List of TodayGoods and a boolean more flag, the same shape as
 * GetGoodsAttentionView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;

import java.util.List;

public interface GetNewGoodsView extends BaseView {

    void onGetNewGoodsResult(List<TodayGoods> goodses, boolean more);
}
