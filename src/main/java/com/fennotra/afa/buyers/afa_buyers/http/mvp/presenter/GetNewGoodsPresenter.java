/*
 * Loads one page of new goods filtered by type and index type, and passes the list with the
 * model's notData flag to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.TodayGoods;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetNewsGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetNewGoodsView;

import java.util.List;

public class GetNewGoodsPresenter extends BasePresenter<GetNewGoodsView, List<TodayGoods>> {
    private GetNewsGoodsModel model = new GetNewsGoodsModel();

    public void getNewGoods(int type,int indexType, int page) {
        model.set(view.getContext(), 2l, this);
        // The three ints become decimal text: for example, type 1, indexType 0 and page 3 are sent
        // as "1", "0" and "3".
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("indexType", indexType+"");
        model.getNewsGoods(params);
    }

    /**
     * Empty: results reach the view only through the overload with notData.
     */
    @Override
    public void onSuccess(List<TodayGoods> data) {
    }

    @Override
    public void onSuccess(List<TodayGoods> data, boolean notData) {
        view.onGetNewGoodsResult(data, notData);
    }
}
