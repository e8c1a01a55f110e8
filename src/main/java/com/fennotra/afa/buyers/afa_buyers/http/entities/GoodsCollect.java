/*
 * Gson-mapped entry for a collected item, carrying ids, a name, a thumbnail, prices as strings, a
 * nested FixedPrice and an isSelected flag. writeToParcel and the protected constructor are a
 * matched pair that handle the same eleven values in the same order. Unlike Goods, it defines no
 * equals or hashCode, so two instances compare by reference.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoodsCollect implements Parcelable
{
    @SerializedName("fId")
    private String fId;
    @SerializedName("platId")
    private String platId;
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("proName")
    private String proName;
    @SerializedName("thumb")
    private String thumb;

    @SerializedName("iPrice")
    private String iPrice;

    @SerializedName("mPrice")
    private String mPrice;

    @SerializedName("isWholeSale")
    private String isWholeSale;
    @SerializedName("showLevel")
    private String showLevel;
    @SerializedName("fixedPrice")
    private FixedPrice fixedPrice;

    /**
     * Has no SerializedName, so Gson maps it under its own field name, "isSelected"; it stays
     * false when the JSON lacks that key.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets the flag that writeToParcel later packs into a single byte.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getiPrice() {
        return iPrice;
    }

    public void setiPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getIsWholeSale() {
        return isWholeSale;
    }

    public void setIsWholeSale(String isWholeSale) {
        this.isWholeSale = isWholeSale;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public FixedPrice getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(FixedPrice fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public GoodsCollect() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fId);
        dest.writeString(this.platId);
        dest.writeString(this.goodsId);
        dest.writeString(this.proName);
        dest.writeString(this.thumb);
        dest.writeString(this.iPrice);
        dest.writeString(this.mPrice);
        dest.writeString(this.isWholeSale);
        dest.writeString(this.showLevel);
        // Passes 0 instead of the caller's flags, so the nested FixedPrice is written with no
        // write flags. A null value is written as a marker that readParcelable turns back into
        // null.
        dest.writeParcelable(this.fixedPrice, 0);
        // The flag is stored as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected GoodsCollect(Parcel in) {
        this.fId = in.readString();
        this.platId = in.readString();
        this.goodsId = in.readString();
        this.proName = in.readString();
        this.thumb = in.readString();
        this.iPrice = in.readString();
        this.mPrice = in.readString();
        this.isWholeSale = in.readString();
        this.showLevel = in.readString();
        this.fixedPrice = in.readParcelable(FixedPrice.class.getClassLoader());
        // Any nonzero byte reads back as true, so the 1 and 0 written above map back to true and
        // false.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable; it rebuilds
     * instances through the protected Parcel constructor.
     */
    public static final Creator<GoodsCollect> CREATOR = new Creator<GoodsCollect>() {
        @Override
        public GoodsCollect createFromParcel(Parcel source) {
            return new GoodsCollect(source);
        }

        @Override
        public GoodsCollect[] newArray(int size) {
            return new GoodsCollect[size];
        }
    };


}
