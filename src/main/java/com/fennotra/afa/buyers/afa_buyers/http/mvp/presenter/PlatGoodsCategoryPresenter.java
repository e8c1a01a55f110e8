/*
 * Fetches a platform's goods categories through PlatGoodsCategoryModel with request id 120. Both
 * the category list and the raw BaseRep are forwarded to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PlatGoodsCategoryModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class PlatGoodsCategoryPresenter extends BasePresenter<HttpView.PlatGoodsCategoryView
        , List<GoodsCategory>> {
    private PlatGoodsCategoryModel model;

    public PlatGoodsCategoryPresenter() {
        model = new PlatGoodsCategoryModel();
    }

    public void platGoodsCategory(String platId) {
        model.set(view.getContext(), 120L, this);

        params.put("platId", platId);
        model.platGoodsCategory(params);
    }

    /**
     * This two-argument callback is the one that receives results here, so the view gets the
     * BaseRep along with the list.
     */
    @Override
    public void onSuccess(List<GoodsCategory> data, BaseRep baseRep) {
        view.onPlatGoodsCategoryResult(data, baseRep);
    }
}
