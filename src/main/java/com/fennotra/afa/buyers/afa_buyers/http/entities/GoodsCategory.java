/*
 * Holds one category of a shop's goods, which Gson parses from either long or short c-prefixed
 * keys; goodsCount stays a string. equals and hashCode use cateId alone. As a result, two
 * categories with the same id but different names or counts match in list contains and indexOf
 * calls and collapse to one HashSet member. The parcel order is cateId, name, goodsCount, logo.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A shop's own goods category; equality is by cateId.
 */
public class GoodsCategory implements Parcelable {

    @SerializedName(value = "cateId", alternate = {"cId"})
    private String cateId;
    @SerializedName(value = "name", alternate = {"cName"})
    private String name;
    @SerializedName("goodsCount")
    private String goodsCount;
    @SerializedName(value = "logo", alternate = {"cLogo"})
    private String logo;

    public GoodsCategory() {
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        // Changing cateId on an object already held in a HashSet, or used as a HashMap key, leaves
        // it filed under its old hash, so lookups stop finding it.
        this.cateId = cateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsCategory that = (GoodsCategory) o;
        // Two categories whose cateId is null are equal to each other. Because of the getClass
        // comparison, a subclass instance never equals this class.
        return cateId != null ? cateId.equals(that.cateId) : that.cateId == null;
    }

    @Override
    public int hashCode() {
        // Must hash the same field that equals compares; a null cateId hashes to 0.
        return cateId != null ? cateId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cateId);
        dest.writeString(this.name);
        dest.writeString(this.goodsCount);
        dest.writeString(this.logo);
    }

    protected GoodsCategory(Parcel in) {
        this.cateId = in.readString();
        this.name = in.readString();
        this.goodsCount = in.readString();
        this.logo = in.readString();
    }

    public static final Creator<GoodsCategory> CREATOR = new Creator<GoodsCategory>() {
        @Override
        public GoodsCategory createFromParcel(Parcel source) {
            return new GoodsCategory(source);
        }

        @Override
        public GoodsCategory[] newArray(int size) {
            return new GoodsCategory[size];
        }
    };
}
