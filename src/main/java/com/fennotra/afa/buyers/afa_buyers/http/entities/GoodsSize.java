/*
 * Holds one product id with its cart quantity as a string. Gson parses it, and GoodsSku parcels
 * carry it in a typed list. buy_num has no setter and is never parsed here, so code that needs a
 * number must convert it, for example "3" through Integer.parseInt.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One product (size) of a cart colour with the quantity in the cart.
 */
public class GoodsSize implements Parcelable {

    @SerializedName("productid")
    private String productid;
    @SerializedName("buy_num")
    private String buy_num;

    public GoodsSize() {
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getBuy_num() {
        return buy_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * GoodsSku's writeTypedList calls this for each element, and the order productid then buy_num
     * must match the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productid);
        dest.writeString(this.buy_num);
    }

    protected GoodsSize(Parcel in) {
        this.productid = in.readString();
        this.buy_num = in.readString();
    }

    public static final Creator<GoodsSize> CREATOR = new Creator<GoodsSize>() {
        @Override
        public GoodsSize createFromParcel(Parcel source) {
            return new GoodsSize(source);
        }

        @Override
        public GoodsSize[] newArray(int size) {
            return new GoodsSize[size];
        }
    };
}
