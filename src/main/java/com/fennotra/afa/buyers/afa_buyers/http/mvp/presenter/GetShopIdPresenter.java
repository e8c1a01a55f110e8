/*
 * Looks up a ShopIdResult for the given kfAccount and passes it to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetShopIdModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class GetShopIdPresenter extends BasePresenter<HttpView.GetShopIdView, ShopIdResult> {
    private GetShopIdModel model = new GetShopIdModel();

    public void getShopId(String kfAccount) {
        model.set(view.getContext(), 66l, this);
        // kfAccount is the only parameter added, and it is sent unchanged.
        params.put("kfAccount", kfAccount);
        model.getShopId(params);
    }

    /**
     * Only the single-argument callback is overridden, so the view receives the result without the
     * response wrapper.
     */
    @Override
    public void onSuccess(ShopIdResult data) {
        view.onGetShopIdResult(data);
    }
}
