/*
 * Wraps a single tagPic string so that Gson can fill it from the tagPic key and Android components
 * can pass it as a Parcel holding that one string.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 描述    ：平台标识封装类
 */
public class PlatTag implements Parcelable {

    @SerializedName("tagPic")
    private String tagPic;

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagPic);
    }

    public PlatTag() {
    }

    protected PlatTag(Parcel in) {
        // Reads the single string that writeToParcel wrote; a null tagPic round-trips as null.
        this.tagPic = in.readString();
    }

    public static final Creator<PlatTag> CREATOR = new Creator<PlatTag>() {
        @Override
        public PlatTag createFromParcel(Parcel source) {
            return new PlatTag(source);
        }

        @Override
        public PlatTag[] newArray(int size) {
            return new PlatTag[size];
        }
    };
}
