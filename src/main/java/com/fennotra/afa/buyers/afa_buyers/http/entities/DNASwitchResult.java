/*
 * Gson-mapped holder for two string flags from a response that can travel in a Parcel, writing and
 * reading both strings in the same fixed order.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *
 * DNA开关返回数据实体
 *
 */
public class DNASwitchResult implements Parcelable
{
	@SerializedName("isUseDNA")
	private String isUseDNA;
	@SerializedName("fennotra_dna_swith")
	private String fennotraDNASwith;

	public String getIsUseDNA() {
		return isUseDNA;
	}

	public void setIsUseDNA(String isUseDNA) {
		this.isUseDNA = isUseDNA;
	}

	public String getFennotraDNASwith() {
		return fennotraDNASwith;
	}

	public void setFennotraDNASwith(String fennotraDNASwith) {
		this.fennotraDNASwith = fennotraDNASwith;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads the fields in this exact order, so any new field must be
		// appended at the same position in both places.
		dest.writeString(this.isUseDNA);
		dest.writeString(this.fennotraDNASwith);
	}

	public DNASwitchResult() {
	}

	protected DNASwitchResult(Parcel in) {
		this.isUseDNA = in.readString();
		this.fennotraDNASwith = in.readString();
	}

	/**
	 * Parcelable requires this object so Android can rebuild instances through the protected
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<DNASwitchResult> CREATOR = new Parcelable.Creator<DNASwitchResult>() {
		@Override
		public DNASwitchResult createFromParcel(Parcel source) {
			return new DNASwitchResult(source);
		}

		@Override
		public DNASwitchResult[] newArray(int size) {
			return new DNASwitchResult[size];
		}
	};
}
