/*
 * Loads goods categories as a list and passes it with the model's notData flag to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GoodsCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class GoodsCategoryPresenter extends BasePresenter<HttpView.GoodsCategoryView, List<GoodsCategory>> {
    private GoodsCategoryModel model = new GoodsCategoryModel();

    public void goodsCategory() {
        // Uses the same long value as FindGoodsCategoryPresenter, but with a different model and a
        // list result.
        model.set(view.getContext(), 87l, this);
        model.goodsCategory(params);
    }

    /**
     * Empty: only the overload with notData updates the view.
     */
    @Override
    public void onSuccess(List<GoodsCategory> data) {
    }

    @Override
    public void onSuccess(List<GoodsCategory> data, boolean notData) {
        view.onGoodsCategoryResult(data, notData);
    }
}
