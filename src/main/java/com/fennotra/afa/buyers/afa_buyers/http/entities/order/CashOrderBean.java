/*
 * Gson model of one scan order, with every value, prices and times included, kept as the raw
 * string the server sent. It is Serializable, so it can go whole into an Intent or Bundle, but
 * only while PlatInfo is serializable too; otherwise writing a non-null platInfo throws
 * NotSerializableException. orderPrice, backOrderNo and remainTime have getters only, so outside
 * parsing they keep what the server sent.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities.order;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.PlatInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Scan (cash) order in scan_order/scanOrderList.
 */
public class CashOrderBean implements Serializable {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("status")
    private String status;
    @SerializedName("orderPrice")
    private String orderPrice;
    @SerializedName("couponPrice")
    private String couponPrice;
    @SerializedName("remark")
    private String remark;
    @SerializedName("tel")
    private String tel;
    @SerializedName("store")
    private String store;
    @SerializedName("backOrderNo")
    private String backOrderNo;
    @SerializedName("payTime")
    private String payTime;
    @SerializedName("payType")
    private String payType;
    /**
     * Kept as a string; nothing here parses it or counts it down.
     */
    @SerializedName("remainTime")
    private String remainTime;
    /**
     * The nested JSON object is parsed into PlatInfo; it is null when the key is missing.
     */
    @SerializedName("platInfo")
    private PlatInfo platInfo;

    /**
     * Gson creates instances through this no-argument constructor before it fills the fields.
     */
    public CashOrderBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public PlatInfo getPlatInfo() {
        return platInfo;
    }

    public void setPlatInfo(PlatInfo platInfo) {
        this.platInfo = platInfo;
    }
}
