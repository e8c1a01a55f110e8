/*
 * Holds one tracking step as four strings, read by Gson and passed between Android components as a
 * Parcelable. Only time and context have accessors, while ftime and location are still parceled so
 * they survive the round trip.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a courier track.
 */
public class KDFlowPass implements Parcelable {

    @SerializedName("time")
    private String time;
    @SerializedName("ftime")
    private String ftime;
    @SerializedName("context")
    private String context;
    @SerializedName("location")
    private String location;

    public KDFlowPass() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order time, ftime, context, location must match the read order in the Parcel
        // constructor; swapping one side shifts every later field into the wrong slot.
        dest.writeString(this.time);
        dest.writeString(this.ftime);
        dest.writeString(this.context);
        dest.writeString(this.location);
    }

    protected KDFlowPass(Parcel in) {
        this.time = in.readString();
        this.ftime = in.readString();
        this.context = in.readString();
        this.location = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, including
     * arrays via newArray.
     */
    public static final Creator<KDFlowPass> CREATOR = new Creator<KDFlowPass>() {
        @Override
        public KDFlowPass createFromParcel(Parcel source) {
            return new KDFlowPass(source);
        }

        @Override
        public KDFlowPass[] newArray(int size) {
            return new KDFlowPass[size];
        }
    };
}
