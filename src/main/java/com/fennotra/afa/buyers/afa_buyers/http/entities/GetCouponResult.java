/*
 * Holds the coupon id returned after a claim. Gson fills it from the couponId key and leaves it
 * null if the reply omits it.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Result of claiming a shop coupon (coupon/userGetCoupon).
 */
public class GetCouponResult {

    @SerializedName("couponId")
    private String couponId;

    public GetCouponResult() {
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
