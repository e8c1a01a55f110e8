/*
 * Single-callback view contract that receives a GetCouponResult object beside BaseView's members.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.GetCouponResult;

public interface GetCouponView extends BaseView {

    void onGetCouponResult(GetCouponResult getCouponResult);
}
