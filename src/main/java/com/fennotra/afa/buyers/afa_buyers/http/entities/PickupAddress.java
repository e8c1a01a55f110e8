/*
 * Represents a shop's self-pickup point as six strings, read from JSON by Gson and passed between
 * Android components as a Parcelable. Every field except pickId has a setter, so pickId can only
 * come from a response or a parcel; absent keys leave fields null.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Self-pickup point of a shop.
 */
public class PickupAddress implements Parcelable {

    @SerializedName("pickId")
    private String pickId;
    @SerializedName("name")
    private String name;
    @SerializedName("tel")
    private String tel;
    @SerializedName("area")
    private String area;
    @SerializedName("address")
    private String address;
    /**
     * Kept as a string, not a boolean, so any comparison against the server's flag value is left
     * to the caller.
     */
    @SerializedName("isDefault")
    private String isDefault;

    public PickupAddress() {
    }

    public String getPickId() {
        return pickId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six writes run in the same order as the six reads in the Parcel constructor; adding
        // a field means adding it at the same position on both sides.
        dest.writeString(this.pickId);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.isDefault);
    }

    protected PickupAddress(Parcel in) {
        this.pickId = in.readString();
        this.name = in.readString();
        this.tel = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.isDefault = in.readString();
    }

    /**
     * Public static CREATOR field that Android's unparceling code looks up by name.
     */
    public static final Creator<PickupAddress> CREATOR = new Creator<PickupAddress>() {
        @Override
        public PickupAddress createFromParcel(Parcel source) {
            return new PickupAddress(source);
        }

        @Override
        public PickupAddress[] newArray(int size) {
            return new PickupAddress[size];
        }
    };
}
