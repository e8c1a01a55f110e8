/*
 * Groups price tiers under one unit string. It is Parcelable, and its tier list is parceled as a
 * typed list of StairsPriceItem through that class's own CREATOR.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tiered price: unit plus the tiers.
 */
public class StairsPrice implements Parcelable {

    @SerializedName("unit")
    private String unit;
    @SerializedName("list")
    private List<StairsPriceItem> list;

    public StairsPrice() {
    }

    public String getUnit() {
        return unit;
    }

    public List<StairsPriceItem> getList() {
        return list;
    }

    public void setList(List<StairsPriceItem> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unit);
        // A null list is written as size -1 and read back by createTypedArrayList as null, so null
        // and empty stay distinct across the round trip.
        dest.writeTypedList(this.list);
    }

    protected StairsPrice(Parcel in) {
        this.unit = in.readString();
        this.list = in.createTypedArrayList(StairsPriceItem.CREATOR);
    }

    /**
     * Android finds this field by name when unparceling StairsPrice.
     */
    public static final Creator<StairsPrice> CREATOR = new Creator<StairsPrice>() {
        @Override
        public StairsPrice createFromParcel(Parcel source) {
            return new StairsPrice(source);
        }

        @Override
        public StairsPrice[] newArray(int size) {
            return new StairsPrice[size];
        }
    };
}
