/*
 * Holds a message string and an integer report id and carries them across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor, which CREATOR calls, must handle the two
 * fields in the same order.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsReportResult implements Parcelable {

    private String msg;
    private int reportId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.reportId);
    }

    public GoodsReportResult() {
    }

    protected GoodsReportResult(Parcel in) {
        this.msg = in.readString();
        // Read order mirrors writeToParcel, string first and then int; swapping either side would
        // misread the data.
        this.reportId = in.readInt();
    }

    public static final Creator<GoodsReportResult> CREATOR = new Creator<GoodsReportResult>() {
        @Override
        public GoodsReportResult createFromParcel(Parcel source) {
            return new GoodsReportResult(source);
        }

        @Override
        public GoodsReportResult[] newArray(int size) {
            return new GoodsReportResult[size];
        }
    };
}
