/*
 * Event holding one int type code: VALIDATE_COUPO (1) or GET_COUPON (2).
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon.entities;

public class GetCouponEvent {

    /**优惠券验证*/
    public static final int VALIDATE_COUPO = 1;
    /**优惠券领取*/
    public static final int GET_COUPON = VALIDATE_COUPO+1;
    public int type;
    public GetCouponEvent(int type){
        this.type = type;
    }
}
