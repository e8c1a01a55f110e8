/*
 * Fetches goods categories as a single FindGoodsCategoryResult without adding any parameters, and
 * forwards it with the response wrapper to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategoryResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.FindGoodsCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class FindGoodsCategoryPresenter extends BasePresenter<HttpView.FindGoodsCategoryView, FindGoodsCategoryResult> {
    private FindGoodsCategoryModel model = new FindGoodsCategoryModel();

    public void findGoodsCategory() {
        // Passes the same long value to the model as GoodsCategoryPresenter does, although the two
        // use different model classes and result types.
        model.set(view.getContext(), 87l, this);
        model.findGoodsCategory(params);
    }

    @Override
    public void onSuccess(FindGoodsCategoryResult data, BaseRep resp) {
        view.onFindGoodsCategoryResult(data, resp);
    }
}
