/*
 * Gson-mapped result holding two lists of FindGoodsCategory under the keys "female" and "man".
 * Both lists are parcelled as typed lists, and each element is rebuilt through
 * FindGoodsCategory.CREATOR.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindGoodsCategoryResult implements Parcelable
{
    @SerializedName("female")
    private List<FindGoodsCategory> female;
    @SerializedName("man")
    private List<FindGoodsCategory> man;

    public List<FindGoodsCategory> getFemale()
    {
        return female;
    }

    public void setFemale(List<FindGoodsCategory> female)
    {
        this.female = female;
    }

    public List<FindGoodsCategory> getMan()
    {
        return man;
    }

    public void setMan(List<FindGoodsCategory> man)
    {
        this.man = man;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList records a null list as a length of -1, and createTypedArrayList turns
		// that back into null, so a missing list comes back as null rather than as an empty list.
		dest.writeTypedList(this.female);
		dest.writeTypedList(this.man);
	}

	public FindGoodsCategoryResult() {
	}

	protected FindGoodsCategoryResult(Parcel in) {
		// Reads female before man, matching the write order above.
		this.female = in.createTypedArrayList(FindGoodsCategory.CREATOR);
		this.man = in.createTypedArrayList(FindGoodsCategory.CREATOR);
	}

	/**
	 * Lets Android rebuild this result from a Parcel through the protected constructor.
	 */
	public static final Parcelable.Creator<FindGoodsCategoryResult> CREATOR = new Parcelable.Creator<FindGoodsCategoryResult>() {
		@Override
		public FindGoodsCategoryResult createFromParcel(Parcel source) {
			return new FindGoodsCategoryResult(source);
		}

		@Override
		public FindGoodsCategoryResult[] newArray(int size) {
			return new FindGoodsCategoryResult[size];
		}
	};
}
