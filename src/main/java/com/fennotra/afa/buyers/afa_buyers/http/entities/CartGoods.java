/*
 * Holds a cart item's wholesale settings and its list of GoodsSku entries. Gson fills it, and
 * components pass it around as a Parcelable. Two of the wholesale values are strings, while
 * wholeSale is an int and uses the int write and read calls. The SKU list is rebuilt through
 * GoodsSku.CREATOR.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartGoods implements Parcelable {

    @SerializedName("wholeSaleRule")
    private String wholeSaleRule;
    @SerializedName("wholeSaleType")
    private String wholeSaleType;
    /**
     * A missing wholeSale key leaves this at 0 after Gson parsing, which cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("wholeSale")
    private int wholeSale;
    @SerializedName("goodsSku")
    private List<GoodsSku> goodsSku;

    public String getWholeSaleRule() {
        return wholeSaleRule;
    }

    public void setWholeSaleRule(String wholeSaleRule) {
        this.wholeSaleRule = wholeSaleRule;
    }

    public String getWholeSaleType() {
        return wholeSaleType;
    }

    public void setWholeSaleType(String wholeSaleType) {
        this.wholeSaleType = wholeSaleType;
    }

    public int getWholeSale() {
        return wholeSale;
    }

    public void setWholeSale(int wholeSale) {
        this.wholeSale = wholeSale;
    }

    public List<GoodsSku> getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(List<GoodsSku> goodsSku) {
        this.goodsSku = goodsSku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order rule, type, int, list must be matched by the Parcel constructor. A null
        // goodsSku is read back as null, not as an empty list.
        dest.writeString(this.wholeSaleRule);
        dest.writeString(this.wholeSaleType);
        dest.writeInt(this.wholeSale);
        dest.writeTypedList(this.goodsSku);
    }

    /**
     * Leaves both strings and the list null and wholeSale at 0.
     */
    public CartGoods(){}

    protected CartGoods(Parcel in) {
        this.wholeSaleRule = in.readString();
        this.wholeSaleType = in.readString();
        this.wholeSale = in.readInt();
        this.goodsSku = in.createTypedArrayList(GoodsSku.CREATOR);
    }

    public static final Creator<CartGoods> CREATOR = new Creator<CartGoods>() {
        @Override
        public CartGoods createFromParcel(Parcel source) {
            return new CartGoods(source);
        }

        @Override
        public CartGoods[] newArray(int size) {
            return new CartGoods[size];
        }
    };
}
