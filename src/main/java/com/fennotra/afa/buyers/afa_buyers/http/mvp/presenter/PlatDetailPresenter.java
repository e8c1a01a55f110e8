/*
 * Loads one platform's details by platId through ShopDetailModel.platDetail with request id 40 and
 * passes the PlatDetail to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ShopDetailModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class PlatDetailPresenter extends BasePresenter<HttpView.PlatDetailView, PlatDetail> {

    private ShopDetailModel model;

    public PlatDetailPresenter() {
        model = new ShopDetailModel();
    }

    public void getPlatDetail(String platId) {
        // Reads the view's context, so the view must be attached first.
        model.set(view.getContext(), 40L, this);

        params.put("platId", platId);
        model.platDetail(params);
    }

    @Override
    public void onSuccess(PlatDetail data) {
        view.onPlatDetail(data);
    }
}
