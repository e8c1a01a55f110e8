/*
 * Callback that receives a List of TodayGoods together with a boolean more flag in one call.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;

import java.util.List;

public interface GetGoodsAttentionView extends BaseView {

    void onGetGoodsAttentionResult(List<TodayGoods> data, boolean more);
}
