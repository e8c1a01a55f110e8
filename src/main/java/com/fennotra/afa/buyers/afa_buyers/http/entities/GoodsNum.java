/*
 * Gson-mapped holder for one string count read from the "newGoodsCount" key, parcelled as a single
 * string.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoodsNum implements Parcelable
{
    /**
     * Kept as a string rather than a number, so callers must parse it themselves and handle null
     * when the key is absent.
     */
    @SerializedName("newGoodsCount")
    private String newGoodsCount;

    public String getNewGoodsCount() {
        return newGoodsCount;
    }

    public void setNewGoodsCount(String newGoodsCount) {
        this.newGoodsCount = newGoodsCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, matching the single readString in the constructor below.
        dest.writeString(this.newGoodsCount);
    }

    public GoodsNum() {
    }

    protected GoodsNum(Parcel in) {
        this.newGoodsCount = in.readString();
    }

    public static final Parcelable.Creator<GoodsNum> CREATOR = new Parcelable.Creator<GoodsNum>() {
        @Override
        public GoodsNum createFromParcel(Parcel source) {
            return new GoodsNum(source);
        }

        @Override
        public GoodsNum[] newArray(int size) {
            return new GoodsNum[size];
        }
    };


}
