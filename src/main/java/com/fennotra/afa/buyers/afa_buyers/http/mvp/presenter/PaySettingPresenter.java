/*
 * Requests the payment settings through PaySettingModel with request id 96, adds no parameters of
 * its own, and passes the PaySettingResult to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PaySettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PaySettingModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class PaySettingPresenter extends BasePresenter<HttpView.PaySettingView, PaySettingResult> {
    private PaySettingModel model;

    public PaySettingPresenter() {
        model = new PaySettingModel();
    }

    public void paySetting() {
        // The view must be attached before this call, because its context is read first.
        model.set(view.getContext(), 96L, this);

        model.paySetting(params);
    }

    @Override
    public void onSuccess(PaySettingResult data) {
        view.onPaySettingResult(data);
    }
}
