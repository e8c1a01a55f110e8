/*
 * Carries the user profile returned by a third-party login. Gson fills the nickname and three
 * image URLs from the keys named in SerializedName, and a response that lacks a key leaves that
 * field null. The object is parceled as five strings in a fixed order that the Parcel constructor
 * reads back.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 描述    ：第三方登陆获取的用户信息
 */
public class OtherPlatformUserInfo implements Parcelable {

    @SerializedName("nickname")
    private String nickName;
    @SerializedName("figureurl_qq_1")
    private String qqImgUrl40;
    @SerializedName("figureurl_qq_2")
    private String qqImgUrl100;
    /**
     * headimgurl and the two figureurl keys land in separate fields; nothing here picks one of
     * them, so consumers must choose which image to show.
     */
    @SerializedName("headimgurl")
    private String wxImgUrl;
    /**
     * No SerializedName, so Gson reads it from a JSON key named "type" if one is present;
     * otherwise only setType sets it.
     */
    private String type;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQqImgUrl40() {
        return qqImgUrl40;
    }

    public void setQqImgUrl40(String qqImgUrl40) {
        this.qqImgUrl40 = qqImgUrl40;
    }

    public String getQqImgUrl100() {
        return qqImgUrl100;
    }

    public void setQqImgUrl100(String qqImgUrl100) {
        this.qqImgUrl100 = qqImgUrl100;
    }

    public String getWxImgUrl() {
        return wxImgUrl;
    }

    public void setWxImgUrl(String wxImgUrl) {
        this.wxImgUrl = wxImgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.qqImgUrl40);
        dest.writeString(this.qqImgUrl100);
        dest.writeString(this.wxImgUrl);
        // Five strings in this order; the Parcel constructor reads them back in the same sequence,
        // and null strings survive as null.
        dest.writeString(this.type);
    }

    public OtherPlatformUserInfo() {
    }

    protected OtherPlatformUserInfo(Parcel in) {
        this.nickName = in.readString();
        this.qqImgUrl40 = in.readString();
        this.qqImgUrl100 = in.readString();
        this.wxImgUrl = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<OtherPlatformUserInfo> CREATOR = new Parcelable.Creator<OtherPlatformUserInfo>() {
        @Override
        public OtherPlatformUserInfo createFromParcel(Parcel source) {
            return new OtherPlatformUserInfo(source);
        }

        @Override
        public OtherPlatformUserInfo[] newArray(int size) {
            return new OtherPlatformUserInfo[size];
        }
    };
}
