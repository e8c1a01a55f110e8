/*
 * Holds three strings read from the JSON keys platName, kfAccount and logo. The class is
 * Parcelable so it can be put into an Intent or Bundle and rebuilt on the other side.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatAccountInfo implements Parcelable {

    @SerializedName("platName")
    private String platName;
    @SerializedName("kfAccount")
    private String kfAccount;
    @SerializedName("logo")
    private String logo;

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getKfAccount() {
        return kfAccount;
    }

    public void setKfAccount(String kfAccount) {
        this.kfAccount = kfAccount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in the same order the Parcel constructor reads them, and
        // null values come back as null.
        dest.writeString(this.platName);
        dest.writeString(this.kfAccount);
        dest.writeString(this.logo);
    }

    public ChatAccountInfo() {
    }

    protected ChatAccountInfo(Parcel in) {
        this.platName = in.readString();
        this.kfAccount = in.readString();
        this.logo = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, which keeps the same field
     * order.
     */
    public static final Parcelable.Creator<ChatAccountInfo> CREATOR = new Parcelable.Creator<ChatAccountInfo>() {
        @Override
        public ChatAccountInfo createFromParcel(Parcel source) {
            return new ChatAccountInfo(source);
        }

        @Override
        public ChatAccountInfo[] newArray(int size) {
            return new ChatAccountInfo[size];
        }
    };
}
