/*
 * Adds or edits goods in the cart through AddGoodsToCarModel and signals the view on success
 * without passing any reply data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddGoodsToCarModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddGoodsToCarView;

public class AddGoodsToCarPresenter extends BasePresenter<AddGoodsToCarView, Object> {
    private AddGoodsToCarModel model = new AddGoodsToCarModel();

    public void addGoodsToCar(String goodsId, String product_ids, String nums, int edit){
        model.set(view.getContext(), 16L, this);
        params.put("goodsId",goodsId);
        params.put("productIds",product_ids);
        params.put("nums",nums);
        // The int is sent as its decimal text, so an edit of 1 goes out as "1".
        params.put("isAddOrEdit",""+edit);
        model.addGoodsToCar(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onAddGoodsToCarResult();
    }
}
