/*
 * Loads one page of messages left on a goods item and passes the list to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LeaveMessage;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetGoodsMessageModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class GetGoodsMessagePresenter extends BasePresenter<HttpView.GetGoodsMessageView, List<LeaveMessage>> {

    private GetGoodsMessageModel model = new GetGoodsMessageModel();

    public void getLeaveMessage(String goodsId, int page) {
        model.set(view.getContext(), 51l, this);
        params.put("goodsId", goodsId);
        // page is turned into decimal text, so page 1 is sent as "1", while goodsId goes in
        // unchanged.
        params.put("page", page + "");
        model.getGoodsMessage(params);
    }

    /**
     * Only the single-argument callback is used, so no paging flag reaches the view, unlike the
     * goods list presenters.
     */
    @Override
    public void onSuccess(List<LeaveMessage> data) {
        view.onGetGoodsMessageResult(data);
    }

}
