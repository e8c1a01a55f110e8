/*
 * Holds the full detail of one order: its identity, status, prices, shipping address and contact,
 * times, payment, refund and coupon data, plus the list of GoodsDetailModel line items. Every
 * value is a String except goodsList, and the class does no parsing, validation or calculation.
 * The constructor fills all 38 fields in one call, and each field then has its own getter and
 * setter. The class serializes with a fixed ID, and its goods list serializes with the items' own
 * fixed ID.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：单个订单的Bean
 */
public class OrderDetailModel implements Serializable {
    /**
     * An explicit ID of 18L, different from GoodsDetailModel's 1L. Editing it makes previously
     * serialized order details fail to deserialize.
     */
    private static final long serialVersionUID = 18L;
    /**
     * 订单类型
     */
    private String orderTransType;

    /**
     * OrderTransType is stored only through the first constructor argument or this setter, and
     * toString never prints it.
     */
    public String getOrderTransType() {
        return orderTransType;
    }

    public void setOrderTransType(String orderTransType) {
        this.orderTransType = orderTransType;
    }

    public String getPlatId() {
        return platId;
    }

    /**
     * PlatId comes in as the last constructor argument. Like orderTransType, it is left out of
     * toString, so debug output from toString will not show which plat the order belongs to.
     */
    public void setPlatId(String platId) {
        this.platId = platId;
    }

    private String platId;

    /**
     * Prints 36 of the 38 fields, leaving out orderTransType and platId. GoodsList expands through
     * ArrayList formatting into each item's GoodsDetailModel.toString, so an order with two items
     * prints goodsList=[GoodsDetailModel{...}, GoodsDetailModel{...}]. A null list prints as
     * goodsList=null.
     */
    @Override
    public String toString() {
        return "OrderDetailModel{" +
                "orderId='" + orderId + '\'' +
                ", status='" + status + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", platTitle='" + platTitle + '\'' +
                ", proStyleNum='" + proStyleNum + '\'' +
                ", proNum='" + proNum + '\'' +
                ", isRemindSend='" + isRemindSend + '\'' +
                ", timeLeft='" + timeLeft + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", tranFee='" + tranFee + '\'' +
                ", changeTotalPrice='" + changeTotalPrice + '\'' +
                ", areaId='" + areaId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", shipName='" + shipName + '\'' +
                ", shipMobile='" + shipMobile + '\'' +
                ", shipAddress='" + shipAddress + '\'' +
                ", delivery='" + delivery + '\'' +
                ", buyerRemark='" + buyerRemark + '\'' +
                ", sellerRemark='" + sellerRemark + '\'' +
                ", shipOrderNo='" + shipOrderNo + '\'' +
                ", addTime='" + addTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", payTime='" + payTime + '\'' +
                ", isPay='" + isPay + '\'' +
                ", payType='" + payType + '\'' +
                ", goodsList=" + goodsList +
                ", cancel_reason='" + cancel_reason + '\'' +
                ", orderRefundTime='" + orderRefundTime + '\'' +
                ", OrderRefundReason='" + OrderRefundReason + '\'' +
                ", couponPrice='" + couponPrice + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponName='" + couponName + '\'' +
                ", isComment='" + isComment + '\'' +
                ", wholeSaleRule='" + wholeSaleRule + '\'' +
                '}';
    }

    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 状态码
     */
    private String status;
    /**
     * 状态描述
     */
    private String statusDesc;
    /**
     * 站点名称
     */
    private String platTitle;
    /**
     * 商品种类数量
     */
    private String proStyleNum;
    /**
     * 商品总数量
     */
    private String proNum;
    /**
     * 是否提醒发货
     */
    private String isRemindSend;
    /**
     * 距离自动确认收货时间
     */
    private String timeLeft;
    /**
     * 订单总价
     */
    private String totalPrice;
    /**
     * 商品金额
     */
    private String productPrice;
    /**
     * 运费
     */
    private String tranFee;
    /**
     * 修正价格
     */
    private String changeTotalPrice;
    /**
     * 区
     */
    private String areaId;
    /**
     * 市
     */
    private String cityId;
    /**
     * 省
     */
    private String provinceId;
    /**
     * 收货人
     */
    private String shipName;
    /**
     * 收货人手机号
     */
    private String shipMobile;
    /**
     * 收货人地址
     */
    private String shipAddress;
    /**
     * 物流信息
     */
    private String delivery;
    /**
     * 买家留言
     */
    private String buyerRemark;
    /**
     * 卖家留言
     */
    private String sellerRemark;
    /**
     * 运单号
     */
    private String shipOrderNo;
    /**
     * 下单时间
     */
    private String addTime;
    /**
     * 订单确认完成时间
     */
    private String finishTime;
    /**
     * 支付时间
     */
    private String payTime;
    /**
     * 是否已付款
     */
    private String isPay;
    /**
     * 支付方式
     */
    private String payType;
    /**
     * 商品列表
     */
    private ArrayList<GoodsDetailModel> goodsList;
    /**
     * 取消原因
     */
    private String cancel_reason;
    /***
     *  订单申请售后的有效时间
     */
    private String orderRefundTime;
    /***
     * 售后原因
     */
    private String OrderRefundReason;


    /**
     * 优惠价格
     */
    private String couponPrice;
    /***
     * 优惠券id如果有值则是优惠券，没有值则是超值优惠
     */
    private String couponId;
    /**
     * 超值优惠名字
     */
    private String couponName;
    /**
     * 是否已评论
     */
    private String isComment;
    /**
     * Has no documented meaning. It is the last field printed by toString and the next-to-last
     * constructor argument, just before platId.
     */
    private String wholeSaleRule;


    /**
     * Takes orderTransType first and platId last. The 36 arguments in between follow the field
     * declaration order, from orderId to wholeSaleRule. Thirty-seven of the 38 parameters are
     * String, so passing two of them in the wrong order still compiles. For example, swapping
     * cityId and provinceId silently stores each in the other's field.
     */
    public OrderDetailModel(String orderTransType, String orderId, String status, String statusDesc, String platTitle, String
            proStyleNum, String proNum, String isRemindSend, String timeLeft, String totalPrice, String
                                    productPrice, String tranFee, String changeTotalPrice, String areaId, String cityId, String
                                    provinceId, String shipName, String shipMobile, String shipAddress, String delivery, String
                                    buyerRemark, String sellerRemark, String shipOrderNo, String addTime, String finishTime, String
                                    payTime, String isPay, String payType, ArrayList<GoodsDetailModel> goodsList, String cancel_reason,
                            String orderRefundTime, String orderRefundReason, String couponPrice, String couponId, String couponName,
                            String isComment, String wholeSaleRule,String platId) {
        // Each argument is stored as given, with no null or format check. An empty or missing
        // value from the source stays empty or null in the object.
        this.orderTransType=orderTransType;
        this.orderId = orderId;
        this.status = status;
        this.statusDesc = statusDesc;
        this.platTitle = platTitle;
        this.proStyleNum = proStyleNum;
        this.proNum = proNum;
        this.isRemindSend = isRemindSend;
        this.timeLeft = timeLeft;
        // The five money fields (totalPrice, productPrice, tranFee, changeTotalPrice and
        // couponPrice) are independent strings. The class never recomputes one from the others, so
        // changing tranFee later leaves totalPrice as it was.
        this.totalPrice = totalPrice;
        this.productPrice = productPrice;
        this.tranFee = tranFee;
        this.changeTotalPrice = changeTotalPrice;
        this.areaId = areaId;
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.shipName = shipName;
        this.shipMobile = shipMobile;
        this.shipAddress = shipAddress;
        this.delivery = delivery;
        this.buyerRemark = buyerRemark;
        this.sellerRemark = sellerRemark;
        this.shipOrderNo = shipOrderNo;
        this.addTime = addTime;
        this.finishTime = finishTime;
        this.payTime = payTime;
        this.isPay = isPay;
        this.payType = payType;
        // Keeps the caller's list reference rather than a copy. Changes to that list afterwards
        // are visible through getGoodsList, and in toString and serialization.
        this.goodsList = goodsList;
        this.cancel_reason = cancel_reason;
        this.orderRefundTime = orderRefundTime;
        // No "this." is needed here because the field name starts with a capital letter and so
        // differs from the lower-case parameter. If the field were renamed to match the parameter,
        // this line would only assign the parameter to itself.
        OrderRefundReason = orderRefundReason;
        this.couponPrice = couponPrice;
        this.couponId = couponId;
        this.couponName = couponName;
        this.isComment = isComment;
        this.wholeSaleRule = wholeSaleRule;
        this.platId= platId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setPlatTitle(String platTitle) {
        this.platTitle = platTitle;
    }

    public void setProStyleNum(String proStyleNum) {
        this.proStyleNum = proStyleNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public void setIsRemindSend(String isRemindSend) {
        this.isRemindSend = isRemindSend;
    }

    /**
     * TimeLeft, like every time field below it, is stored as plain text with no format enforced.
     * Any parsing or countdown logic must handle whatever string the source supplied.
     */
    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public void setChangeTotalPrice(String changeTotalPrice) {
        this.changeTotalPrice = changeTotalPrice;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setShipMobile(String shipMobile) {
        this.shipMobile = shipMobile;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }

    public void setShipOrderNo(String shipOrderNo) {
        this.shipOrderNo = shipOrderNo;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Replaces the list reference wholesale. The old list is no longer reachable from this object,
     * and the new one is shared with the caller.
     */
    public void setGoodsList(ArrayList<GoodsDetailModel> goodsList) {
        this.goodsList = goodsList;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public void setOrderRefundTime(String orderRefundTime) {
        this.orderRefundTime = orderRefundTime;
    }

    /**
     * Writes the capitalised field without "this." for the same reason as in the constructor.
     */
    public void setOrderRefundReason(String orderRefundReason) {
        OrderRefundReason = orderRefundReason;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Only stores the value. The coupon-versus-discount distinction described on the field is not
     * computed anywhere in this class, so it has to be made from this raw value by the reader.
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setWholeSaleRule(String wholeSaleRule) {
        this.wholeSaleRule = wholeSaleRule;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getPlatTitle() {
        return platTitle;
    }

    public String getProStyleNum() {
        return proStyleNum;
    }

    public String getProNum() {
        return proNum;
    }

    public String getIsRemindSend() {
        return isRemindSend;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getTranFee() {
        return tranFee;
    }

    public String getChangeTotalPrice() {
        return changeTotalPrice;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipMobile() {
        return shipMobile;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public String getShipOrderNo() {
        return shipOrderNo;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Returns the live list, not a copy, so removing an item through this reference removes it
     * from the order detail itself.
     */
    public ArrayList<GoodsDetailModel> getGoodsList() {
        return goodsList;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public String getOrderRefundTime() {
        return orderRefundTime;
    }

    /**
     * Reads the capitalised field OrderRefundReason, so the accessor pair keeps the usual
     * getOrderRefundReason naming despite the field's spelling.
     */
    public String getOrderRefundReason() {
        return OrderRefundReason;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getIsComment() {
        return isComment;
    }

    /**
     * Returns the stored text unchanged, and null if nothing was supplied.
     */
    public String getWholeSaleRule() {
        return wholeSaleRule;
    }
}
