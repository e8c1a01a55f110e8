/*
 * Holds one pricing tier as three strings, min, max and price, read by Gson and parceled for
 * Android. Nothing here parses them, so callers converting to numbers must handle null or
 * non-numeric text.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One price tier: quantities min..max cost price each.
 */
public class StairsPriceItem implements Parcelable {

    @SerializedName("min")
    private String min;
    /**
     * max is a string like min; this class enforces no rule that min is below max or that tiers do
     * not overlap.
     */
    @SerializedName("max")
    private String max;
    @SerializedName("price")
    private String price;

    public StairsPriceItem() {
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order min, max, price must match the reads in the Parcel constructor.
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeString(this.price);
    }

    protected StairsPriceItem(Parcel in) {
        this.min = in.readString();
        this.max = in.readString();
        this.price = in.readString();
    }

    /**
     * Used by StairsPrice through createTypedArrayList to rebuild each tier.
     */
    public static final Creator<StairsPriceItem> CREATOR = new Creator<StairsPriceItem>() {
        @Override
        public StairsPriceItem createFromParcel(Parcel source) {
            return new StairsPriceItem(source);
        }

        @Override
        public StairsPriceItem[] newArray(int size) {
            return new StairsPriceItem[size];
        }
    };
}
