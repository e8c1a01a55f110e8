/*
 * Sends a phone number to the server for checking and tells the view on success; the reply data is
 * ignored.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CheckPhoneModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class CheckPhonePresenter extends BasePresenter<HttpView.CheckPhoneView, Object> {
    private CheckPhoneModel model = new CheckPhoneModel();
    public void checkPhone(String phone){
        // The phone string is sent as given.
        model.set(view.getContext(), 69L,this);
        params.put("phone",phone);
        model.checkPhone(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onCheckPhoneResult();
    }
}
