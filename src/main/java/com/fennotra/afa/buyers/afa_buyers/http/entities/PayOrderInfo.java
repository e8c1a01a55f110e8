/*
 * Holds payment details for an order as seven strings read by Gson from the keys named in each
 * SerializedName. They are parceled in the same fixed order that the Parcel constructor reads
 * back. Amounts, counts and both notify URLs are carried as text with no parsing or checks, so any
 * conversion happens in the code that consumes this object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayOrderInfo implements Parcelable {

    @SerializedName("totalPrice")
    private String totalPrice;
    /**
     * Kept apart from totalPrice; this class does not add the two or compare them.
     */
    @SerializedName("tranFee")
    private String tranFee;
    /**
     * productCount and totalNum come from different JSON keys and are stored independently;
     * nothing here reconciles them.
     */
    @SerializedName("productCount")
    private String productCount;
    @SerializedName("goodsName")
    private String goodsName;
    @SerializedName("totalNum")
    private String totalNum;
    /**
     * Two notify URLs are carried side by side; their values come only from the server response or
     * from the setters.
     */
    @SerializedName("mainNotifyUrl")
    private String mainNotifyUrl;
    @SerializedName("subNotifyUrl")
    private String subNotifyUrl;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getMainNotifyUrl() {
        return mainNotifyUrl;
    }

    public void setMainNotifyUrl(String mainNotifyUrl) {
        this.mainNotifyUrl = mainNotifyUrl;
    }

    public String getSubNotifyUrl() {
        return subNotifyUrl;
    }

    public void setSubNotifyUrl(String subNotifyUrl) {
        this.subNotifyUrl = subNotifyUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalPrice);
        dest.writeString(this.tranFee);
        dest.writeString(this.productCount);
        dest.writeString(this.goodsName);
        dest.writeString(this.totalNum);
        dest.writeString(this.mainNotifyUrl);
        // Seven writeString calls; a new field must be added at the same position here and in the
        // Parcel constructor, or every later field is read shifted by one.
        dest.writeString(this.subNotifyUrl);
    }

    public PayOrderInfo() {
    }

    protected PayOrderInfo(Parcel in) {
        this.totalPrice = in.readString();
        this.tranFee = in.readString();
        this.productCount = in.readString();
        this.goodsName = in.readString();
        this.totalNum = in.readString();
        this.mainNotifyUrl = in.readString();
        this.subNotifyUrl = in.readString();
    }

    public static final Parcelable.Creator<PayOrderInfo> CREATOR = new Parcelable.Creator<PayOrderInfo>() {
        @Override
        public PayOrderInfo createFromParcel(Parcel source) {
            return new PayOrderInfo(source);
        }

        @Override
        public PayOrderInfo[] newArray(int size) {
            return new PayOrderInfo[size];
        }
    };
}
