/*
 * Carries a coupon's item id and display name from JSON into the UI, and across Android components
 * as a Parcelable. The parcel order is couponItemId then couponName, and both the write and the
 * read must change together when a field is added.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Platform coupon pre-selected at checkout.
 */
public class CouponInfo implements Parcelable {

    @SerializedName("couponItemId")
    private String couponItemId;
    @SerializedName("couponName")
    private String couponName;

    public CouponInfo() {
    }

    public String getCouponItemId() {
        return couponItemId;
    }

    public void setCouponItemId(String couponItemId) {
        this.couponItemId = couponItemId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponItemId);
        dest.writeString(this.couponName);
    }

    /**
     * Reading in any other order would silently swap id and name, because both are strings and the
     * Parcel carries no field names.
     */
    protected CouponInfo(Parcel in) {
        this.couponItemId = in.readString();
        this.couponName = in.readString();
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
