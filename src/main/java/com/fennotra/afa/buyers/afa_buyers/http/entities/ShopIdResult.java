/*
 * Wraps the platId value returned under the JSON key platId, which Gson fills. It is passed
 * between Android components as a Parcelable: one String is written and then read back from the
 * same position.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * afa shopId
 * **/
public class ShopIdResult implements Parcelable{

    @SerializedName("platId")
    private String  platId;

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platId);
    }

    public ShopIdResult() {
    }

    /**
     * Reads the single String that writeToParcel wrote. A null platId comes back as null, and
     * there is no fallback value.
     */
    protected ShopIdResult(Parcel in) {
        this.platId = in.readString();
    }

    public static final Parcelable.Creator<ShopIdResult> CREATOR = new Parcelable.Creator<ShopIdResult>() {
        @Override
        public ShopIdResult createFromParcel(Parcel source) {
            return new ShopIdResult(source);
        }

        @Override
        public ShopIdResult[] newArray(int size) {
            return new ShopIdResult[size];
        }
    };
}
