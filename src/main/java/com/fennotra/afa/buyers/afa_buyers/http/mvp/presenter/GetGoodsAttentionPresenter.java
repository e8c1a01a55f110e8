/*
 * Loads one page of goods through the model's goods-attention request and passes the list, with a
 * notData flag supplied by the model, to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetGoodsAttentionModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetGoodsAttentionView;

import java.util.List;

public class GetGoodsAttentionPresenter extends BasePresenter<GetGoodsAttentionView, List<TodayGoods>> {
    private GetGoodsAttentionModel model = new GetGoodsAttentionModel();

    public void getGoodsAttention(int page) {
        model.set(view.getContext(), 3l, this);
        // The page number is sent as decimal text, so page 2 becomes "2".
        params.put("page", page + "");
        model.getGoodsAttention(params);
    }

    /**
     * Left empty: the view is updated only through the overload that also carries notData.
     */
    @Override
    public void onSuccess(List<TodayGoods> data) {
    }

    @Override
    public void onSuccess(List<TodayGoods> data, boolean notData) {
        view.onGetGoodsAttentionResult(data ,notData);
    }
}
