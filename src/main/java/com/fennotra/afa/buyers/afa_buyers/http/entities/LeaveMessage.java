/*
 * Carries one message left on a goods item, read from JSON by Gson and passed between Android
 * components as a Parcelable of four strings. Each field stays null when its key is absent;
 * headImgUrl has no setter, so it is filled only from JSON or a parcel.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Leave-message on a goods.
 */
public class LeaveMessage implements Parcelable {

    @SerializedName("nickName")
    private String nickName;
    /**
     * Accepts both casings of the key; Gson writes back only "headImgUrl".
     */
    @SerializedName(value = "headImgUrl", alternate = {"headimgUrl"})
    private String headImgUrl;
    @SerializedName("message")
    private String message;
    @SerializedName("createTime")
    private String createTime;

    public LeaveMessage() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor below, because a parcel stores
        // values by position, not by name.
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.message);
        dest.writeString(this.createTime);
    }

    protected LeaveMessage(Parcel in) {
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
        this.message = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR for Android to rebuild instances from a
     * parcel.
     */
    public static final Creator<LeaveMessage> CREATOR = new Creator<LeaveMessage>() {
        @Override
        public LeaveMessage createFromParcel(Parcel source) {
            return new LeaveMessage(source);
        }

        @Override
        public LeaveMessage[] newArray(int size) {
            return new LeaveMessage[size];
        }
    };
}
