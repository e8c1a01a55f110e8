/*
 * Sends a platform id and a coupon id through the model's coupon request and passes the returned
 * GetCouponResult to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GetCouponResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.GetCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.GetCouponView;

public class GetCouponPresenter extends BasePresenter<GetCouponView, GetCouponResult> {
    private GetCouponModel model = new GetCouponModel();

    public void getCoupon(String platId, String couponId) {
        model.set(view.getContext(), 34l, this);
        params.put("platId", platId);
        params.put("couponId", couponId);
        model.getCoupon(params);
    }

    /**
     * Only the single-argument callback is overridden here, so the view gets the result without
     * the response wrapper.
     */
    @Override
    public void onSuccess(GetCouponResult data) {
        view.onGetCouponResult(data);
    }
}
