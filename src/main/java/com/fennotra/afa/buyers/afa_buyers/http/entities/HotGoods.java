/*
 * Extends the Goods entity with a thumbnail string and a FixedPrice object, and parcels them after
 * everything Goods itself writes.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述    ：商品返回实体类
 */
public class HotGoods extends Goods {

    private String thumb;
    private FixedPrice fixedPrice;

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


    public HotGoods() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first so that the Parcel constructor, which calls super(in)
        // before reading thumb, finds them at the front of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumb);
        // writeParcelable stores the object's class name with its contents, so a null fixedPrice
        // round-trips as null.
        dest.writeParcelable(this.fixedPrice, 0);
    }

    protected HotGoods(Parcel in) {
        super(in);
        this.thumb = in.readString();
        // FixedPrice's class loader lets readParcelable resolve the class name stored by
        // writeParcelable.
        this.fixedPrice = in.readParcelable(FixedPrice.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotGoods> CREATOR = new Parcelable.Creator<HotGoods>() {
        @Override
        public HotGoods createFromParcel(Parcel source) {
            return new HotGoods(source);
        }

        @Override
        public HotGoods[] newArray(int size) {
            return new HotGoods[size];
        }
    };
}
