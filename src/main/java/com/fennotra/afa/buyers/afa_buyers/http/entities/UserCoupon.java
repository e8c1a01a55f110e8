package com.fennotra.afa.buyers.afa_buyers.http.entities;

/**
 * Coupon of the user's list (coupon/userCouponList); the app reads no field of it.
 */
public class UserCoupon {
}
