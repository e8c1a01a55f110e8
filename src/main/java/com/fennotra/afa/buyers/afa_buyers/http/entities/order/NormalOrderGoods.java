package com.fennotra.afa.buyers.afa_buyers.http.entities.order;

import android.os.Parcel;

import com.fennotra.afa.buyers.afa_buyers.http.entities.OrderGoods;

/**
 * Goods line of a sub-order in the order list: the same line as OrderGoods, under the name NormalOrderBean uses.
 */
public class NormalOrderGoods extends OrderGoods {

    public NormalOrderGoods() {
    }

    protected NormalOrderGoods(Parcel in) {
        super(in);
    }

    public static final Creator<NormalOrderGoods> CREATOR = new Creator<NormalOrderGoods>() {
        @Override
        public NormalOrderGoods createFromParcel(Parcel source) {
            return new NormalOrderGoods(source);
        }

        @Override
        public NormalOrderGoods[] newArray(int size) {
            return new NormalOrderGoods[size];
        }
    };
}
