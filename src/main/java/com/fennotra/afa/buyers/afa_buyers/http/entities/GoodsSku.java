/*
 * Groups the cart lines of one colour: a colour string and the GoodsSize entries under it. Gson
 * builds the list from the size JSON array. Parcelling carries it as a typed list, so each element
 * goes through GoodsSize's own writeToParcel and CREATOR.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart lines of one colour of a goods.
 */
public class GoodsSku implements Parcelable {

    @SerializedName("color")
    private String color;
    @SerializedName("size")
    private List<GoodsSize> size;

    public GoodsSku() {
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<GoodsSize> getSize() {
        return size;
    }

    public void setSize(List<GoodsSize> size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        // writeTypedList accepts null, and createTypedArrayList then returns null, so a missing
        // size array stays null rather than empty after a round trip.
        dest.writeTypedList(this.size);
    }

    protected GoodsSku(Parcel in) {
        this.color = in.readString();
        // Must come after color, mirroring the write order, and must use GoodsSize.CREATOR to
        // rebuild each element.
        this.size = in.createTypedArrayList(GoodsSize.CREATOR);
    }

    public static final Creator<GoodsSku> CREATOR = new Creator<GoodsSku>() {
        @Override
        public GoodsSku createFromParcel(Parcel source) {
            return new GoodsSku(source);
        }

        @Override
        public GoodsSku[] newArray(int size) {
            return new GoodsSku[size];
        }
    };
}
