/*
 * Fetches the coupon list for one shop id and hands it to the view unchanged.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopCoupon;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ShopCouponListModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.ShopCouponListView;

import java.util.List;

public class ShopCouponListPresenter extends BasePresenter<ShopCouponListView, List<ShopCoupon>> {

    private ShopCouponListModel model = new ShopCouponListModel();


    public void shopCouponList(String platId) {

        model.set(view.getContext(), 33L, this);

        // platId is the only filter sent, and it goes even if null.
        params.put("platId", platId);
        model.shopCouponList(params);

    }

    @Override
    public void onSuccess(List<ShopCoupon> data) {
        view.onShopCouponListResult(data);

    }

}
