/*
 * Carries the product id of one attribute line so Gson can parse it from JSON and Android can pass
 * it between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Attribute line of a checkout goods ("attrs").
 */
public class AccountGoodsColorSize implements Parcelable {

    @SerializedName("productid")
    private String productid;

    /**
     * Gson and callers use this no-argument constructor; the Parcel constructor is only for
     * unparcelling.
     */
    public AccountGoodsColorSize() {
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
    }

    protected AccountGoodsColorSize(Parcel in) {
        this.productid = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<AccountGoodsColorSize> CREATOR = new Creator<AccountGoodsColorSize>() {
        @Override
        public AccountGoodsColorSize createFromParcel(Parcel source) {
            return new AccountGoodsColorSize(source);
        }

        @Override
        public AccountGoodsColorSize[] newArray(int size) {
            return new AccountGoodsColorSize[size];
        }
    };
}
