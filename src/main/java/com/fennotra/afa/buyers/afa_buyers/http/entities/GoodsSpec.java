/*
 * Holds the colour names and size names offered for a goods, as string lists from the JSON color
 * and size arrays. Nothing here pairs a given colour with a given size; the two lists are
 * independent and can differ in length.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Colour and size lists of a goods detail.
 */
public class GoodsSpec implements Parcelable {

    @SerializedName("color")
    private List<String> color;
    @SerializedName("size")
    private List<String> size;

    public GoodsSpec() {
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public List<String> getSize() {
        return size;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList and createStringArrayList both handle null, so an absent array reads
        // back as null. color must be written and read before size.
        dest.writeStringList(this.color);
        dest.writeStringList(this.size);
    }

    protected GoodsSpec(Parcel in) {
        this.color = in.createStringArrayList();
        this.size = in.createStringArrayList();
    }

    public static final Creator<GoodsSpec> CREATOR = new Creator<GoodsSpec>() {
        @Override
        public GoodsSpec createFromParcel(Parcel source) {
            return new GoodsSpec(source);
        }

        @Override
        public GoodsSpec[] newArray(int size) {
            return new GoodsSpec[size];
        }
    };
}
