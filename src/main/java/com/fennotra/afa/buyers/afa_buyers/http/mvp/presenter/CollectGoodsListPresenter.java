/*
 * Pages through collected goods and tells the view each page's list and whether it was the last
 * page.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCollect;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CollectGoodsListModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class CollectGoodsListPresenter extends BasePresenter<HttpView.CollectGoodsListView, List<GoodsCollect>> {
    private CollectGoodsListModel model = new CollectGoodsListModel();

    public void collectGoodsList(int page){
        model.set(view.getContext(), 97L,this);
        // The page number is sent as text, so page 3 goes out as "3".
        params.put("page",""+page);
        model.collectGoodsList(params);
    }

    /**
     * This is left empty so the view is notified only through the notData overload below.
     */
    @Override
    public void onSuccess(List<GoodsCollect> data) {

    }

    @Override
    public void onSuccess(List<GoodsCollect> data, boolean notData) {
        view.onCollectGoodsListResult(data, notData);
    }
}
