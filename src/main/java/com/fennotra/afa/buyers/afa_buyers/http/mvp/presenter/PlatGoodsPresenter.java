/*
 * Loads one page of a platform's goods by calling PlatGoodsModel.platGoodsDetail with platId and
 * page under request id 115. The GoodsAttention list and its BaseRep are forwarded to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsAttention;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PlatGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class PlatGoodsPresenter extends BasePresenter<HttpView.PlatGoodsView
        , List<GoodsAttention>> {
    private PlatGoodsModel model;

    public PlatGoodsPresenter() {
        model = new PlatGoodsModel();
    }

    public void platGoodsList(String platId, int page) {
        model.set(view.getContext(), 115L, this);

        params.put("platId", platId);
        // The page is sent as text, so page 3 becomes "3".
        params.put("page", page + "");
        model.platGoodsDetail(params);
    }

    @Override
    public void onSuccess(List<GoodsAttention> data, BaseRep baseRep) {
        view.onPlatGoodsResult(data, baseRep);
    }
}
