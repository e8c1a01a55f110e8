/*
 * Carries one SKU entry of a settlement row: its key, a quantity and two related strings, all kept
 * as text exactly as the JSON sends them. It is Gson-mapped and Parcelable so it can travel inside
 * AccountGoods.skuInfo. The four strings are written and read in one fixed order.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountGoodsSkuInfo implements Parcelable {

    @SerializedName("skuKey")
    private String skuKey;
    @SerializedName("skuNum")
    private String skuNum;
    @SerializedName("skuMaStr")
    private String skuMaStr;
    @SerializedName("skuMaMinNum")
    private String skuMaMinNum;

    public String getSkuKey() {
        return skuKey;
    }

    public void setSkuKey(String skuKey) {
        this.skuKey = skuKey;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public String getSkuMaStr() {
        return skuMaStr;
    }

    public void setSkuMaStr(String skuMaStr) {
        this.skuMaStr = skuMaStr;
    }

    public String getSkuMaMinNum() {
        return skuMaMinNum;
    }

    public void setSkuMaMinNum(String skuMaMinNum) {
        this.skuMaMinNum = skuMaMinNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order skuKey, skuNum, skuMaStr, skuMaMinNum must match the reads in the Parcel
        // constructor. A null field is written as a null string and read back as null.
        dest.writeString(this.skuKey);
        dest.writeString(this.skuNum);
        dest.writeString(this.skuMaStr);
        dest.writeString(this.skuMaMinNum);
    }

    /**
     * Leaves all four strings null until Gson or the setters fill them.
     */
    public AccountGoodsSkuInfo() {
    }

    protected AccountGoodsSkuInfo(Parcel in) {
        this.skuKey = in.readString();
        this.skuNum = in.readString();
        this.skuMaStr = in.readString();
        this.skuMaMinNum = in.readString();
    }

    /**
     * Used by createTypedArrayList in AccountGoods to rebuild each entry of skuInfo.
     */
    public static final Parcelable.Creator<AccountGoodsSkuInfo> CREATOR = new Parcelable.Creator<AccountGoodsSkuInfo>() {
        @Override
        public AccountGoodsSkuInfo createFromParcel(Parcel source) {
            return new AccountGoodsSkuInfo(source);
        }

        @Override
        public AccountGoodsSkuInfo[] newArray(int size) {
            return new AccountGoodsSkuInfo[size];
        }
    };
}
