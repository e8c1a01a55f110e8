/*
 * Holds a shop clerk's id, name and username as strings, read by Gson and passed between Android
 * components as a Parcelable. username has only a getter, so it is set only from JSON or a parcel.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Shop clerk; username is the clerk's phone.
 */
public class PlatAdmin implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;

    public PlatAdmin() {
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

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, name, username; the Parcel constructor must read them in exactly this
        // order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.username);
    }

    protected PlatAdmin(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.username = in.readString();
    }

    /**
     * Android rebuilds instances and arrays through this field, found by its name.
     */
    public static final Creator<PlatAdmin> CREATOR = new Creator<PlatAdmin>() {
        @Override
        public PlatAdmin createFromParcel(Parcel source) {
            return new PlatAdmin(source);
        }

        @Override
        public PlatAdmin[] newArray(int size) {
            return new PlatAdmin[size];
        }
    };
}
