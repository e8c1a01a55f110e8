/*
 * Holds three integer values under the same keys as the strings in PaySettingResult, which parcels
 * it as its nested sort object. writeToParcel and the Parcel constructor handle the ints in one
 * fixed order: alipay, wxpay, acpay.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaySort implements Parcelable {
    @SerializedName("alipay")
    private int alipay;
    @SerializedName("wxpay")
    private int wxpay;
    /**
     * Gson leaves an int at 0 when its key is missing, because the no-arg constructor sets no
     * values, so a 0 looks the same as an absent key.
     */
    @SerializedName("acpay_1")
    private int acpay;

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getWxpay() {
        return wxpay;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    public int getAcpay() {
        return acpay;
    }

    public void setAcpay(int acpay) {
        this.acpay = acpay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alipay);
        dest.writeInt(this.wxpay);
        dest.writeInt(this.acpay);
    }

    public PaySort() {
    }

    protected PaySort(Parcel in) {
        this.alipay = in.readInt();
        this.wxpay = in.readInt();
        // Reading one int too few or too many here would shift the three strings that
        // PaySettingResult reads after this object.
        this.acpay = in.readInt();
    }

    public static final Parcelable.Creator<PaySort> CREATOR = new Parcelable.Creator<PaySort>() {
        @Override
        public PaySort createFromParcel(Parcel source) {
            return new PaySort(source);
        }

        @Override
        public PaySort[] newArray(int size) {
            return new PaySort[size];
        }
    };
}
