/*
 * Asks for the number of new goods between a start time and an end time, and passes the GoodsNum
 * result to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsNum;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetNewGoodsNumModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class GetNewGoodsNumPresenter extends BasePresenter<HttpView.GetNewGoodsNumView, GoodsNum> {
    private GetNewGoodsNumModel model = new GetNewGoodsNumModel();

    public void getNewGoodsNum(String startTime,String endTime) {
        model.set(view.getContext(), 53l, this);
        // Both times are sent as the strings given; their format is not checked or converted here.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        model.getNewGoodsNum(params);
    }

    @Override
    public void onSuccess(GoodsNum data) {
        view.onGetNewGoodsResult(data);
    }
}
