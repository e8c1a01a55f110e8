/*
 * Holds the single purchase_switch value from a JSON response, which Gson fills through
 * @SerializedName, and lets it travel between Android components as a Parcelable. The value stays
 * a raw String, and nothing here parses or checks it.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 代购功能开关
 * **/
public class PurchaseSwitchResult implements Parcelable{
    @SerializedName("purchase_switch")
    private String  purchaseSwitch;

    public String getPurchaseSwitch() {
        return purchaseSwitch;
    }

    public void setPurchaseSwitch(String purchaseSwitch) {
        this.purchaseSwitch = purchaseSwitch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the one field. The Parcel constructor reads it back from the same position, and a
     * null value comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.purchaseSwitch);
    }

    public PurchaseSwitchResult() {
    }

    protected PurchaseSwitchResult(Parcel in) {
        this.purchaseSwitch = in.readString();
    }

    public static final Parcelable.Creator<PurchaseSwitchResult> CREATOR = new Parcelable.Creator<PurchaseSwitchResult>() {
        @Override
        public PurchaseSwitchResult createFromParcel(Parcel source) {
            return new PurchaseSwitchResult(source);
        }

        @Override
        public PurchaseSwitchResult[] newArray(int size) {
            return new PurchaseSwitchResult[size];
        }
    };
}
