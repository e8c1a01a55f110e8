/*
 * Fetches coupon settings with no parameters of its own and passes the parsed CouponSettingResult
 * to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.CouponSettingResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CouponSettingModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class CouponSettingPresenter extends BasePresenter<HttpView.CouponSettingView, CouponSettingResult> {
    private CouponSettingModel model = new CouponSettingModel();

    public void couponSetting(){
        model.set(view.getContext(), 89L,this);
        // params goes out unchanged, since nothing is put into it here, and the view must be set
        // first because its context is read.
        model.couponSetting(params);
    }

    @Override
    public void onSuccess(CouponSettingResult data) {
        view.onCouponSettingResult(data);
    }
}
