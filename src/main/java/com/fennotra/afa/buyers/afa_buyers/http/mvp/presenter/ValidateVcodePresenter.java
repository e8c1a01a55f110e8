/*
 * Checks a verification code against a phone number and notifies the view only when the check
 * succeeds.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ValidateVcodeModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class ValidateVcodePresenter extends BasePresenter<HttpView.ValidateVcodeView, Object> {

    private ValidateVcodeModel model = new ValidateVcodeModel();

    public void validateVcode(String phone, String vcode) {

        model.set(view.getContext(), 83L, this);

        params.put("phone",phone);
        // The code is sent under the key code, not vcode.
        params.put("code",vcode);

        model.validateVcode(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onValidateVcodeResult();
    }
}
