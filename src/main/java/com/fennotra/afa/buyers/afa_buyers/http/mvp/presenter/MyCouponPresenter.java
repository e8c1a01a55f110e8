/*
 * Fetches one page of the user's coupons through MyCouponModel with request id 37 and passes the
 * list straight to the coupon view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.MyCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.MyCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class MyCouponPresenter extends BasePresenter<HttpView.MyCouponView, List<MyCoupon>> {

    private MyCouponModel model;

    public MyCouponPresenter() {
        model = new MyCouponModel();
    }

    public void getMyCoupon(int page) {
        model.set(view.getContext(), 37L, this);
        // The page number is sent as text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        model.myCoupon(params);
    }

    @Override
    public void onSuccess(List<MyCoupon> data) {
        view.onMyCoupon(data);
    }
}
