/*
 * Asks which platform coupons can be used for a given money amount and passes the list straight to
 * the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CanUsePlatFormCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class CanUsePlatFormCouponPresenter extends BasePresenter<HttpView.CanUsePlatFormCouponView, List<PlatFormCoupon>> {
    private CanUsePlatFormCouponModel model = new CanUsePlatFormCouponModel();

    public void getCanUsePlatFormCoupon(String money){
        model.set(view.getContext(), 41L,this);
        // The money value is sent exactly as given, with no parsing or conversion, and setView
        // must already have run.
        params.put("money",money);
        model.canUsePlatFormCoupon(params);
    }

    @Override
    public void onSuccess(List<PlatFormCoupon> data) {
        view.onCanUsePlatFormCouponResult(data);
    }
}
