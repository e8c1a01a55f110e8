/*
 * Holds a goods price range as two unparsed strings, min and max. Gson parses it, and other
 * Parcelable entities nest it. For example, min "59" with max "0" shows 59 alone, while min "59"
 * with max "99" shows a range.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Price range of a goods in lists; max "0" means a single price.
 */
public class FixedPrice implements Parcelable {

    @SerializedName("min")
    private String min;
    @SerializedName("max")
    private String max;

    public FixedPrice() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * GoodsSearch nests this through writeParcelable, so the order here, min then max, must match
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.min);
        dest.writeString(this.max);
    }

    protected FixedPrice(Parcel in) {
        this.min = in.readString();
        this.max = in.readString();
    }

    public static final Creator<FixedPrice> CREATOR = new Creator<FixedPrice>() {
        @Override
        public FixedPrice createFromParcel(Parcel source) {
            return new FixedPrice(source);
        }

        @Override
        public FixedPrice[] newArray(int size) {
            return new FixedPrice[size];
        }
    };
}
