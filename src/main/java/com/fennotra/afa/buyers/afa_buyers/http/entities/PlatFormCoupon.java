/*
 * Describes one platform coupon as nine strings filled by Gson from the keys in each
 * SerializedName, and parcels them in declaration order. The minimum and maximum order amounts,
 * the amount, and the start and end times stay as text, so checking whether a coupon applies or is
 * still valid is left to callers. The one-argument constructor sets only couponItemId and leaves
 * the other eight fields null.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 描述    ：平台优惠券
 */
public class PlatFormCoupon implements Parcelable {

    @SerializedName("couponItemId")
    private String couponItemId;
    @SerializedName("code")
    private String code;
    @SerializedName("couponName")
    private String couponName;
    /**
     * orderAmountMin and orderAmountMax are separate strings; nothing here compares them with each
     * other or with an order total.
     */
    @SerializedName("orderAmountMin")
    private String orderAmountMin;
    @SerializedName("orderAmountMax")
    private String orderAmountMax;
    @SerializedName("amount")
    private String amount;
    /**
     * startTime and endTime are stored as received, with no format check or time-zone handling.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * couponStatus is a raw string; this class defines no status values.
     */
    @SerializedName("couponStatus")
    private String couponStatus;

    public String getCouponItemId() {
        return couponItemId;
    }

    public void setCouponItemId(String couponItemId) {
        this.couponItemId = couponItemId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getOrderAmountMin() {
        return orderAmountMin;
    }

    public void setOrderAmountMin(String orderAmountMin) {
        this.orderAmountMin = orderAmountMin;
    }

    public String getOrderAmountMax() {
        return orderAmountMax;
    }

    public void setOrderAmountMax(String orderAmountMax) {
        this.orderAmountMax = orderAmountMax;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public PlatFormCoupon() {
    }

    /**
     * Builds an instance that holds only couponItemId; parceling it writes eight nulls after the
     * id, and the Parcel constructor reads them back as null.
     */
    public PlatFormCoupon(String couponItemId) {
        this.couponItemId = couponItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponItemId);
        dest.writeString(this.code);
        dest.writeString(this.couponName);
        dest.writeString(this.orderAmountMin);
        dest.writeString(this.orderAmountMax);
        dest.writeString(this.amount);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // Nine strings in this order; the Parcel constructor must read the same nine in the same
        // order.
        dest.writeString(this.couponStatus);
    }

    protected PlatFormCoupon(Parcel in) {
        this.couponItemId = in.readString();
        this.code = in.readString();
        this.couponName = in.readString();
        this.orderAmountMin = in.readString();
        this.orderAmountMax = in.readString();
        this.amount = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.couponStatus = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling; newArray returns an array
     * of nulls for the framework to fill.
     */
    public static final Creator<PlatFormCoupon> CREATOR = new Creator<PlatFormCoupon>() {
        @Override
        public PlatFormCoupon createFromParcel(Parcel source) {
            return new PlatFormCoupon(source);
        }

        @Override
        public PlatFormCoupon[] newArray(int size) {
            return new PlatFormCoupon[size];
        }
    };
}
