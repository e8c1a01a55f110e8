/*
 * Fetches the specification details of one goods item by id and forwards the list to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpecDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetGoodsSpecModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetGoodsSpecView;

import java.util.List;

public class GetGoodsSpecPresenter extends BasePresenter<GetGoodsSpecView, List<GoodsSpecDetail>> {
    private GetGoodsSpecModel model = new GetGoodsSpecModel();

    public void getGoodsSpec(String goodsId) {
        model.set(view.getContext(), 9l, this);
        params.put("goodsId", goodsId);
        // goodsId is the only parameter added. The list in onSuccess comes back through this
        // presenter, which was handed to the model just above.
        model.getGoodsSpecDetail(params);
    }

    @Override
    public void onSuccess(List<GoodsSpecDetail> data) {
        view.onGetGoodsSpecResult(data);
    }
}
