package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model;

import java.io.Serializable;

/**
 * @category 优惠券
 */
public class CouponModel implements Serializable {
    private String id;//ID
    private String platId;//平台id
    private String name;//优惠券名称
    private String types;//类型
    private String orderAmount;//订单满多少优惠
    private String total;//优惠券剩余数量
    private String usedCount;//优惠券已使用数量
    private String tagIds;//指定商品使用的商品标签id
    private String goodsIds;//指定使用商品id
    private String startTime;//有效期开始时间
    private String endTime;//有效期结束时间
    private String expireRemind;//到期提醒
    private String isShare;//是否共享
    private String desc;//描述
    private String status;//状态
    private String createTime;
    private String isDelete;

    private String assignedCount;//已分配数量
    private String getCount;//已领取数量
    private String isOriginalPrice;//是否原价购买

    private String amountType;//款项类型
    private String amountStart;//结算开始时间
    private String amountEnd;//结算结束时间
    /**
     * Set per user, unlike the coupon-wide counts above it.
     */
    private String isGet;//用户是否已有这个优惠券
    private String memberLevel;
}
