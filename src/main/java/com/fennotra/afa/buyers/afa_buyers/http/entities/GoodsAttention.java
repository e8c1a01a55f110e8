/*
 * Adds a nested FixedPrice object and a thumb string to the Goods record. It parcels the inherited
 * Goods fields first through super, then appends its own two fields.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoodsAttention extends Goods
{
    @SerializedName("fixedPrice")
    private FixedPrice fixedPrice;
    @SerializedName("thumb")
    private String thumb;

    public FixedPrice getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(FixedPrice fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public GoodsAttention() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after every Goods field, so the constructor below must call super(in) before
        // reading fixedPrice and thumb.
        dest.writeParcelable(this.fixedPrice, 0);
        dest.writeString(this.thumb);
    }

    protected GoodsAttention(Parcel in) {
        super(in);
        // readParcelable uses FixedPrice's class loader to find that class's CREATOR; a fixedPrice
        // written as null comes back as null.
        this.fixedPrice = in.readParcelable(FixedPrice.class.getClassLoader());
        this.thumb = in.readString();
    }

    /**
     * Rebuilds a GoodsAttention, including its inherited Goods fields, through the protected
     * constructor.
     */
    public static final Parcelable.Creator<GoodsAttention> CREATOR = new Parcelable.Creator<GoodsAttention>() {
        @Override
        public GoodsAttention createFromParcel(Parcel source) {
            return new GoodsAttention(source);
        }

        @Override
        public GoodsAttention[] newArray(int size) {
            return new GoodsAttention[size];
        }
    };


}
