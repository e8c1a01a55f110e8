/*
 * Asks HotShopModel for the hot shop list with request id 88, then passes the returned PlatDetail
 * list and its notData flag straight to the hot shop view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.HotShopModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class HotShopPresenter extends BasePresenter<HttpView.HotShopView, List<PlatDetail>> {

    private HotShopModel model;

    public HotShopPresenter() {
        model = new HotShopModel();
    }

    /**
     * The view must be attached before this call, because its context is read before the request
     * is sent.
     */
    public void hotShop() {
        model.set(view.getContext(), 88L, this);
        model.hotShop(params);
    }

    @Override
    public void onSuccess(List<PlatDetail> data) {

    }

    @Override
    public void onSuccess(List<PlatDetail> data, boolean notData) {
        view.onHotShopResult(data, notData);
    }
}
