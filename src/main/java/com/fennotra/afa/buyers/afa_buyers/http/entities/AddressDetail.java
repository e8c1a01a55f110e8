/*
 * Holds one delivery address as Gson parses it, keeping every field as a string, including the
 * default flag. It is Parcelable so it can travel in an Intent or Bundle. writeToParcel writes the
 * seven strings in a fixed order, and the protected Parcel constructor reads them back in that
 * same order. areaIds has a getter but no setter, so only JSON or a parcel fills it.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery address of the user.
 */
public class AddressDetail implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("tel")
    private String tel;
    @SerializedName("area")
    private String area;
    @SerializedName("areaIds")
    private String areaIds;
    @SerializedName("address")
    private String address;
    /**
     * Stays the raw server string, so callers compare its text rather than a boolean.
     */
    @SerializedName("isDefault")
    private String isDefault;

    public AddressDetail() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAreaIds() {
        return areaIds;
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * This write order is the parcel format. Inserting, removing or reordering a field needs the
     * same change in the Parcel constructor; otherwise every later field is read into the wrong
     * member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.area);
        dest.writeString(this.areaIds);
        dest.writeString(this.address);
        dest.writeString(this.isDefault);
    }

    /**
     * Reads back in exactly the write order. writeString and readString carry null, so fields
     * missing from the JSON come back as null after a round trip.
     */
    protected AddressDetail(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.tel = in.readString();
        this.area = in.readString();
        this.areaIds = in.readString();
        this.address = in.readString();
        this.isDefault = in.readString();
    }

    public static final Creator<AddressDetail> CREATOR = new Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel source) {
            return new AddressDetail(source);
        }

        @Override
        public AddressDetail[] newArray(int size) {
            return new AddressDetail[size];
        }
    };
}
