/*
 * Asks PurchaseSwitchModel for the purchase switch result and forwards that result, with its
 * BaseRep, to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseSwitchResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PurchaseSwitchModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class PurchaseSwitchPresenter extends BasePresenter<HttpView.PurchaseSwitchView, PurchaseSwitchResult> {
    private PurchaseSwitchModel model = new PurchaseSwitchModel();

    public void purchaseSwitch() {

        model.set(view.getContext(), 100L, this);
        // Sends the inherited params map as it is, since this call adds no keys of its own.
        model.purchaseSwitch(params);
    }

    @Override
    public void onSuccess(PurchaseSwitchResult data, BaseRep resp) {
        view.onPurchaseSwitchResult(data,resp);
    }
}
