/*
 * Loads one page of followed shops and passes the list plus the notData flag to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopAttention;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ShopListAttentionModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class ShopAttentionPresenter extends BasePresenter<HttpView.ShopAttentionView, List<ShopAttention>> {

    private ShopListAttentionModel model = new ShopListAttentionModel();

    public void shopAttentionList(int page) {

        model.set(view.getContext(), 54L, this);
        params.put("page", page + "");
        model.getShopListAttention(params);
    }

    /**
     * Left empty: results reach the view only through the overload that also receives notData.
     */
    @Override
    public void onSuccess(List<ShopAttention> data) {

    }

    @Override
    public void onSuccess(List<ShopAttention> data, boolean notData) {
        view.onShopAttentionResult(data, notData);
    }
}
