/*
 * Requests a verification code for a mobile number, with a type string such as the constants
 * below, and signals the view on success without passing any data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetVcodeModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class GetVcodePresenter extends BasePresenter<HttpView.GetVcodeView, Object> {
    /**
     * The type values are already strings, so sendVcode sends them as given; for example,
     * REGISTER_CODE goes out as "2".
     */
    public static final String FIND_PASSWORD_CODE = "1";
    public static final String REGISTER_CODE = "2";
    public static final String COMMON_CODE = "3";
    private GetVcodeModel model = new GetVcodeModel();

    public void sendVcode(String mobile, String type) {
        model.set(view.getContext(), 82l, this);
        params.put("mobile", mobile);
        params.put("type", type);
        model.getVcode(params);

    }

    @Override
    public void onSuccess(Object data) {
        view.onGetVcodeResult();
    }

}
