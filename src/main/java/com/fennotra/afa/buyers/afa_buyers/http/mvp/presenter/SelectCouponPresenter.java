/*
 * Sends a coupon choice with its origin and tells the view when it succeeds, without passing any
 * data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.SelectCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class SelectCouponPresenter extends BasePresenter<HttpView.SelectCouponView, Object> {
    public static final String SCAN = "scan";
    public static final String BUYER = "buyer";

    /**
     * This field is public, unlike the private model in the other presenters, so callers can reach
     * it directly.
     */
    public SelectCouponModel model = new SelectCouponModel();

    public void selectCoupon(String couponId, String from) {

        model.set(view.getContext(), 36L, this);
        params.put("cId", couponId);
        params.put("from", from);
        model.selectCoupon(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onSelectCouponResult();
    }
}
