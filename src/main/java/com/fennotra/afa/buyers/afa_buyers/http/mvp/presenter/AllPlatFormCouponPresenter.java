/*
 * Pages through platform coupons, filtered by the invalid flag, and reports each page to the view
 * together with whether it was the last one.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatFormCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AllPlatFormCouponModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class AllPlatFormCouponPresenter extends BasePresenter<HttpView.AllPlatFormCouponView, List<PlatFormCoupon>> {
    private AllPlatFormCouponModel model = new AllPlatFormCouponModel();

    public void allPlatFormCoupon(String invalid, int page) {
        model.set(view.getContext(), 48L, this);
        params.put("page", "" + page);
        params.put("invalid", invalid);
        model.allPlatFromCoupon(params);
    }

    /**
     * This is left empty so the view is notified once, through the notData overload below.
     */
    @Override
    public void onSuccess(List<PlatFormCoupon> data) {
    }

    /**
     * notData is computed by BasePresenter and is true once page reaches total_page in the reply.
     */
    @Override
    public void onSuccess(List<PlatFormCoupon> data, boolean notData) {
        view.onAllPlatFormCouponResult(data, notData);
    }
}
