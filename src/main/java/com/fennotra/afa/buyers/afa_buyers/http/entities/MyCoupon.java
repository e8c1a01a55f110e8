package com.fennotra.afa.buyers.afa_buyers.http.entities;

/**
 * Shop coupon claimed by the user (coupon/getUserAlreadyGetCoupon); the app reads no field of it.
 */
public class MyCoupon {
}
