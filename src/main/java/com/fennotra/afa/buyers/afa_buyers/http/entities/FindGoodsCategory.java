/*
 * Holds one category entry that can come in two JSON shapes. Each field except name accepts both a
 * long key and a short c-prefixed key, so either shape parses into the same object. It is
 * Parcelable: writeToParcel writes the five strings in declaration order and the protected Parcel
 * constructor reads them back in that order. cateName and englishName have no setters, so only
 * JSON or a parcel fills them.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindGoodsCategory implements Parcelable {

    /**
     * If one object carries both cateId and cId, Gson keeps whichever appears last in the JSON.
     */
    @SerializedName(value = "cateId", alternate = {"cId"})
    private String cateId;
    /**
     * cateName and name are separate fields: cName fills cateName, while the plain name key fills
     * only name.
     */
    @SerializedName(value = "cateName", alternate = {"cName"})
    private String cateName;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "englishName", alternate = {"cEnName"})
    private String englishName;
    @SerializedName(value = "logo", alternate = {"cLogo"})
    private String logo;

    public FindGoodsCategory() {
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. writeString accepts null, so
     * fields missing from the JSON round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cateId);
        dest.writeString(this.cateName);
        dest.writeString(this.name);
        dest.writeString(this.englishName);
        dest.writeString(this.logo);
    }

    protected FindGoodsCategory(Parcel in) {
        this.cateId = in.readString();
        this.cateName = in.readString();
        this.name = in.readString();
        this.englishName = in.readString();
        this.logo = in.readString();
    }

    public static final Creator<FindGoodsCategory> CREATOR = new Creator<FindGoodsCategory>() {
        @Override
        public FindGoodsCategory createFromParcel(Parcel source) {
            return new FindGoodsCategory(source);
        }

        @Override
        public FindGoodsCategory[] newArray(int size) {
            return new FindGoodsCategory[size];
        }
    };
}
