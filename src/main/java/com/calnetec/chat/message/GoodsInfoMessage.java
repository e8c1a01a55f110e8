/*
 * Holds five string fields of a goods card and copies them into and out of a Parcel. The parcel
 * constructor and writeToParcel must use the same order.
 */
package com.calnetec.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goods card sent in a chat. Gson turns it into the JSON body of a text message tagged
 * cmd_type 8, and it travels between screens as a Parcelable extra.
 */
public class GoodsInfoMessage implements Parcelable {

    private String title;
    private String proName;
    private String price;
    private String logo;
    private String goodsId;

    public GoodsInfoMessage(String title, String proName, String price, String logo, String goodsId) {
        this.title = title;
        this.proName = proName;
        this.price = price;
        this.logo = logo;
        this.goodsId = goodsId;
    }

    /**
     * Field order must match writeToParcel exactly: title, proName, price, logo, goodsId. A swap
     * would put each value into the wrong field without any error.
     */
    protected GoodsInfoMessage(Parcel in) {
        this.title = in.readString();
        this.proName = in.readString();
        this.price = in.readString();
        this.logo = in.readString();
        this.goodsId = in.readString();
    }

    public String getProName() {
        return proName;
    }

    public String getPrice() {
        return price;
    }

    public String getLogo() {
        return logo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Zero, since the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field, title included, is written, even though title has no getter here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.proName);
        dest.writeString(this.price);
        dest.writeString(this.logo);
        dest.writeString(this.goodsId);
    }

    public static final Creator<GoodsInfoMessage> CREATOR = new Creator<GoodsInfoMessage>() {
        @Override
        public GoodsInfoMessage createFromParcel(Parcel source) {
            return new GoodsInfoMessage(source);
        }

        @Override
        public GoodsInfoMessage[] newArray(int size) {
            return new GoodsInfoMessage[size];
        }
    };
}
