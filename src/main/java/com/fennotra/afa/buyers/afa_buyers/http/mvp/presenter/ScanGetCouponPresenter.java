/*
 * Sends the scan coupon request with no added parameters and passes the raw result to the view as
 * a BaseResponse.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ScanGetCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class ScanGetCouponPresenter extends BasePresenter<HttpView.ScanGetCouponView, Object> {

    private ScanGetCouponModel model = new ScanGetCouponModel();

    public void scanGetCoupon() {

        model.set(view.getContext(), 50L, this);
        model.ScanGetCouponModel(params);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects the model to deliver a BaseResponse as data; any other type throws
        // ClassCastException here.
        view.onScanGetCouponResult((BaseResponse)data);
    }

}
