/*
 * A Parcelable with no fields, so it can be put in a Parcel, Bundle or Intent; parcelling writes
 * and reads nothing.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wholesale level entry of a goods; the app reads no field of it.
 */
public class WholeSaleLevel implements Parcelable {

    public WholeSaleLevel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order; any field added to one side
     * needs the matching call on the other.
     */
    protected WholeSaleLevel(Parcel in) {
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<WholeSaleLevel> CREATOR = new Creator<WholeSaleLevel>() {
        @Override
        public WholeSaleLevel createFromParcel(Parcel source) {
            return new WholeSaleLevel(source);
        }

        @Override
        public WholeSaleLevel[] newArray(int size) {
            return new WholeSaleLevel[size];
        }
    };
}
