/*
 * Holds the single string of an emoticon key and carries it through a Parcel. A null string stands
 * for the delete key.
 */
package com.calnetec.chat.emoticon.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key of the emoticon keyboard: the emoticon's text, or none for the delete key.
 */
public class Emoticon implements Parcelable {

    private String unicode;

    public Emoticon() {
    }

    public Emoticon(String unicode) {
        this.unicode = unicode;
    }

    /**
     * Reads back the one string that writeToParcel writes. Parcel keeps a null string as null, so
     * the delete key survives the round trip.
     */
    protected Emoticon(Parcel in) {
        this.unicode = in.readString();
    }

    public String getUnicode() {
        return unicode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unicode);
    }

    public static final Creator<Emoticon> CREATOR = new Creator<Emoticon>() {
        @Override
        public Emoticon createFromParcel(Parcel source) {
            return new Emoticon(source);
        }

        @Override
        public Emoticon[] newArray(int size) {
            return new Emoticon[size];
        }
    };
}
