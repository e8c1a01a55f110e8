/*
 * Holds one search hit. Gson maps the JSON key goods_id onto the id field and parses a nested
 * FixedPrice range. Identity is by id alone, so two hits for the same goods collapse in sets and
 * match in list lookups even when their other fields differ. Parcelling writes five strings and
 * then the FixedPrice, and the constructor reads them back in the same sequence.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Goods found by common/getSearchGoodsList; equality is by goods_id.
 */
public class GoodsSearch implements Parcelable {

    /**
     * The Java name id differs from the JSON key goods_id, and only this annotation binds the two.
     */
    @SerializedName("goods_id")
    private String id;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("proName")
    private String proName;
    @SerializedName("platId")
    private String platId;
    @SerializedName("platName")
    private String platName;
    @SerializedName("fixedPrice")
    private FixedPrice fixedPrice;

    public GoodsSearch() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public FixedPrice getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(FixedPrice fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsSearch that = (GoodsSearch) o;
        // Two hits with null ids count as equal, while an object of any other class, subclasses
        // included, never does.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Hashes id only, to stay consistent with equals; a null id gives 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.thumb);
        dest.writeString(this.proName);
        dest.writeString(this.platId);
        dest.writeString(this.platName);
        // writeParcelable writes the object's class name before its fields, and it also accepts a
        // null fixedPrice, which reads back as null.
        dest.writeParcelable(this.fixedPrice, flags);
    }

    protected GoodsSearch(Parcel in) {
        this.id = in.readString();
        this.thumb = in.readString();
        this.proName = in.readString();
        this.platId = in.readString();
        this.platName = in.readString();
        // FixedPrice's class loader lets the nested object be resolved when unparcelling. This
        // read must stay last to mirror writeToParcel.
        this.fixedPrice = in.readParcelable(FixedPrice.class.getClassLoader());
    }

    public static final Creator<GoodsSearch> CREATOR = new Creator<GoodsSearch>() {
        @Override
        public GoodsSearch createFromParcel(Parcel source) {
            return new GoodsSearch(source);
        }

        @Override
        public GoodsSearch[] newArray(int size) {
            return new GoodsSearch[size];
        }
    };
}
