/*
 * Sends a code to WxOpenIdModel and passes the WxOpenIdResult it returns to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.WxOpenIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.WxOpenIdModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class WxOpenIdPresenter extends BasePresenter<HttpView.WxOpenIdView, WxOpenIdResult> {

    private WxOpenIdModel model = new WxOpenIdModel();

    public void getWxOpenId(String code) {

        model.set(view.getContext(), 71L, this);

        params.put("code",code);

        model.getWxOpenId(params);

    }


    @Override
    public void onSuccess(WxOpenIdResult data) {

        // The result goes to the view as it is, with no null check.
        view.onWxOpenIdResult(data);
    }
}
