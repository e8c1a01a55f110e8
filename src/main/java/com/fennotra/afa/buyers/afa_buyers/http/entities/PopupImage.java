/*
 * Holds an image, a link and a title string for a popup. Gson fills them from the popupImg,
 * popupLink and popupTitle keys, and they are parceled as three strings in that order.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PopupImage implements Parcelable {
    @SerializedName("popupImg")
    private String popupImg;
    /**
     * Stored as received; nothing here checks that it is a URL or that it is non-null.
     */
    @SerializedName("popupLink")
    private String popupLink;
    @SerializedName("popupTitle")
    private String popupTitle;

    public String getPopupImg() {
        return popupImg;
    }

    public void setPopupImg(String popupImg) {
        this.popupImg = popupImg;
    }

    public String getPopupLink() {
        return popupLink;
    }

    public void setPopupLink(String popupLink) {
        this.popupLink = popupLink;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.popupImg);
        dest.writeString(this.popupLink);
        // The order image, link, title must match the Parcel constructor; because all three are
        // strings, swapping two writes would silently swap those fields on the reading side.
        dest.writeString(this.popupTitle);
    }

    public PopupImage() {
    }

    protected PopupImage(Parcel in) {
        this.popupImg = in.readString();
        this.popupLink = in.readString();
        this.popupTitle = in.readString();
    }

    public static final Parcelable.Creator<PopupImage> CREATOR = new Parcelable.Creator<PopupImage>() {
        @Override
        public PopupImage createFromParcel(Parcel source) {
            return new PopupImage(source);
        }

        @Override
        public PopupImage[] newArray(int size) {
            return new PopupImage[size];
        }
    };
}
