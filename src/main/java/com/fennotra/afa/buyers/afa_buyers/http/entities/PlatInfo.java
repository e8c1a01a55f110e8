/*
 * Carries the shop summary embedded in a goods detail: name, logo, area, contact name and phone.
 * Each is a string read by Gson and left null when absent. The class is Parcelable, and every
 * field has both a getter and a setter.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Shop summary inside a goods detail ("platForm_info").
 */
public class PlatInfo implements Parcelable {

    @SerializedName("platName")
    private String platName;
    @SerializedName("platLogo")
    private String platLogo;
    /**
     * Mapped from "shopArea", whereas PlatDetail reads its area from "platArea".
     */
    @SerializedName("shopArea")
    private String shopArea;
    @SerializedName("cname")
    private String cname;
    @SerializedName("realTel")
    private String realTel;

    public PlatInfo() {
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getPlatLogo() {
        return platLogo;
    }

    public void setPlatLogo(String platLogo) {
        this.platLogo = platLogo;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRealTel() {
        return realTel;
    }

    public void setRealTel(String realTel) {
        this.realTel = realTel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in the order platName, platLogo, shopArea, cname, realTel,
        // and the Parcel constructor reads them back in that exact order; reordering either side
        // alone silently swaps values.
        dest.writeString(this.platName);
        dest.writeString(this.platLogo);
        dest.writeString(this.shopArea);
        dest.writeString(this.cname);
        dest.writeString(this.realTel);
    }

    protected PlatInfo(Parcel in) {
        this.platName = in.readString();
        this.platLogo = in.readString();
        this.shopArea = in.readString();
        this.cname = in.readString();
        this.realTel = in.readString();
    }

    /**
     * Android requires this public static field named CREATOR to recreate PlatInfo objects and
     * arrays from a parcel.
     */
    public static final Creator<PlatInfo> CREATOR = new Creator<PlatInfo>() {
        @Override
        public PlatInfo createFromParcel(Parcel source) {
            return new PlatInfo(source);
        }

        @Override
        public PlatInfo[] newArray(int size) {
            return new PlatInfo[size];
        }
    };
}
