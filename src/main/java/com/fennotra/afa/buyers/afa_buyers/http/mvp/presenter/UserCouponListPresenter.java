/*
 * Fetches the user coupon list for one shop id and forwards the list to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.UserCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.UserCouponListModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class UserCouponListPresenter extends BasePresenter< HttpView.UserCouponListView, List<UserCoupon>> {

    private UserCouponListModel model = new UserCouponListModel();


    public void getUserCouponList(String platId) {

        model.set(view.getContext(), 35L, this);

        // platId is the only key added, and it is sent even if null.
        params.put("platId", platId);
        model.getUserCouponList(params);

    }

    @Override
    public void onSuccess(List<UserCoupon> data) {

        view.onUserCouponListResult(data);

    }

}
