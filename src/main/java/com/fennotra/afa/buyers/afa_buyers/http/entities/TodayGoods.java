/*
 * Extends Goods with a fixed-spec price, a message count and a list of leave messages, all filled
 * by Gson through the annotated names and passed between components as a Parcelable. Parceling
 * runs through Goods first and then appends the three extra fields, so reading must follow the
 * same sequence.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayGoods extends Goods{
    @SerializedName("fixedPrice")
    private FixedPrice fixedPrice;//固定规格价
    /**
     * goodsMessageCount is stored separately and is not derived from the size of goodsMessage, so
     * the two values can differ.
     */
    @SerializedName("goodsMessageCount")
    private int goodsMessageCount;
    @SerializedName("goodsMessage")
    private List<LeaveMessage> goodsMessage;

    public FixedPrice getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(FixedPrice fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public int getGoodsMessageCount() {
        return goodsMessageCount;
    }

    public void setGoodsMessageCount(int goodsMessageCount) {
        this.goodsMessageCount = goodsMessageCount;
    }

    public List<LeaveMessage> getGoodsMessage() {
        return goodsMessage;
    }

    public void setGoodsMessage(List<LeaveMessage> goodsMessage) {
        this.goodsMessage = goodsMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Goods writes its fields before these. The Parcel constructor calls super(in) first for
        // the same reason; otherwise the subclass values would be read from the positions Goods
        // uses.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.fixedPrice, 0);
        dest.writeInt(this.goodsMessageCount);
        dest.writeTypedList(this.goodsMessage);
    }

    public TodayGoods() {
    }

    protected TodayGoods(Parcel in) {
        super(in);
        // Passes FixedPrice's class loader so the nested Parcelable type can be resolved. A
        // fixedPrice written as null is read back as null.
        this.fixedPrice = in.readParcelable(FixedPrice.class.getClassLoader());
        this.goodsMessageCount = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so goodsMessage
        // can be null after unparceling.
        this.goodsMessage = in.createTypedArrayList(LeaveMessage.CREATOR);
    }

    public static final Parcelable.Creator<TodayGoods> CREATOR = new Parcelable.Creator<TodayGoods>() {
        @Override
        public TodayGoods createFromParcel(Parcel source) {
            return new TodayGoods(source);
        }

        @Override
        public TodayGoods[] newArray(int size) {
            return new TodayGoods[size];
        }
    };
}
