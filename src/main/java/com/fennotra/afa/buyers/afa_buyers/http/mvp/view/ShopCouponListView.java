/*
 * Single-callback view contract that receives ShopCoupon entries as a List, on top of BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopCoupon;

import java.util.List;

public interface ShopCouponListView extends BaseView {

    void onShopCouponListResult(List<ShopCoupon> shopCoupons);
}
