/*
 * Combines a nested PaySort with three strings keyed alipay, wxpay and acpay_1. Gson fills the
 * nested object from the "sort" JSON object, and parceling writes the PaySort first and then the
 * strings. The int fields in PaySort use the same key names, so the two classes line up key by
 * key.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaySettingResult implements Parcelable {

    @SerializedName("sort")
    private PaySort sort;
    @SerializedName("alipay")
    private String alipay;
    @SerializedName("wxpay")
    private String wxpay;
    /**
     * The JSON key acpay_1 maps to a field named acpay, here and in PaySort alike.
     */
    @SerializedName("acpay_1")
    private String acpay;

    public PaySort getSort() {
        return sort;
    }

    public void setSort(PaySort sort) {
        this.sort = sort;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWxpay() {
        return wxpay;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }

    public String getAcpay() {
        return acpay;
    }

    public void setAcpay(String acpay) {
        this.acpay = acpay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the reads in the Parcel constructor, one for one and in the
        // same order.
        dest.writeParcelable(this.sort, flags);
        dest.writeString(this.alipay);
        dest.writeString(this.wxpay);
        dest.writeString(this.acpay);
    }

    public PaySettingResult() {
    }

    protected PaySettingResult(Parcel in) {
        // readParcelable uses PaySort's class loader to resolve the class name that
        // writeParcelable stored; a null sort comes back as null.
        this.sort = in.readParcelable(PaySort.class.getClassLoader());
        this.alipay = in.readString();
        this.wxpay = in.readString();
        this.acpay = in.readString();
    }

    /**
     * Android requires this public static field under exactly this name to rebuild instances from
     * a Parcel.
     */
    public static final Creator<PaySettingResult> CREATOR = new Creator<PaySettingResult>() {
        @Override
        public PaySettingResult createFromParcel(Parcel source) {
            return new PaySettingResult(source);
        }

        @Override
        public PaySettingResult[] newArray(int size) {
            return new PaySettingResult[size];
        }
    };


}
