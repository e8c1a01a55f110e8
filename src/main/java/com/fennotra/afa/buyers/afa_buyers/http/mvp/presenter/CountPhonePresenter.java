/*
 * Sends a platId to the server together with the device id that ImeiUtil returns and the phone
 * stored by SharedPreferenceUtil. It tells the view only that the call succeeded.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CountPhoneModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.util.ImeiUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

public class CountPhonePresenter extends BasePresenter<HttpView.CountPhoneView, Object> {
    private CountPhoneModel model = new CountPhoneModel();

    public void countPhone(String platId) {
        model.set(view.getContext(), 86L, this);
        // Both values are read from the view's context at call time, so setView must have run
        // first.
        params.put("uuid", ImeiUtil.getInstance().getImei(view.getContext()));
        params.put("phone", SharedPreferenceUtil.getPhone(view.getContext()));
        params.put("platId", platId);
        model.countPhone(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onCountPhoneResult();
    }
}
