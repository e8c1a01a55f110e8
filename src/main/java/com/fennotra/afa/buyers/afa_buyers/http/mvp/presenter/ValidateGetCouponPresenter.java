/*
 * Sends a coupon validation request with no arguments and hands the result to the view, cast to
 * BaseResponse.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ValidateGetCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class ValidateGetCouponPresenter extends BasePresenter<HttpView.ValidateGetCouponView, Object> {

    private ValidateGetCouponModel model = new ValidateGetCouponModel();

    public void valiateGetCoupon() {

        model.set(view.getContext(), 49L, this);
        model.validateGetCoupon(params);
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException if the data is not a BaseResponse.
        view.onValidateGetCouponResult((BaseResponse) data);
    }

}
