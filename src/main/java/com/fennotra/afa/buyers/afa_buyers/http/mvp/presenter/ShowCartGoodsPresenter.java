/*
 * Requests cart details for a goods item within a shop and forwards the CartGoods result to the
 * view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.CartGoods;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ShowCartGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.ShowCartGoodsView;

public class ShowCartGoodsPresenter extends BasePresenter<ShowCartGoodsView, CartGoods> {

    private ShowCartGoodsModel model = new ShowCartGoodsModel();

    public void showCartGoods(String goodsId, String platId) {

        model.set(view.getContext(), 32L, this);
        // Both ids are sent as given, with no null or empty checks.
        params.put("goodsId", goodsId);
        params.put("platId", platId);
        model.showCartGoods(params);
    }

    @Override
    public void onSuccess(CartGoods data) {
         view.onShowCartGoodsResult(data);
    }

}
