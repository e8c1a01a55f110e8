/*
 * Fetches the detail of one goods item by id and hands the GoodsDetail object to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetGoodsDetailModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetGoodsDetailView;

public class GetGoodsDetailPresenter extends BasePresenter<GetGoodsDetailView, GoodsDetail> {
    private GetGoodsDetailModel model = new GetGoodsDetailModel();

    /**
     * goodsId is the only parameter this presenter adds before asking the model for the detail.
     */
    public void getGoodsDetail(String goodsId) {
        model.set(view.getContext(), 8l, this);
        params.put("goodsId", goodsId);
        model.getGoodsDetail(params);
    }

    @Override
    public void onSuccess(GoodsDetail data) {
        view.onGetGoodsDetailResult(data);
    }
}
