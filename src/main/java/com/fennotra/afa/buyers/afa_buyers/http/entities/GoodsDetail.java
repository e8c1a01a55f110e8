/*
 * Adds detail-page data to the Goods record: view and sold counts; nested GoodsSpec, PlatInfo,
 * StairsPrice and FixedPrice objects; several status and rule strings; and an int cart flag. It
 * keeps its own pubTime, mapped from "pubTimeStr", and overrides the pubTime accessors to reach
 * it. As a result the getter returns this value, not the "pubTime" value held by Goods, even when
 * called through a Goods reference. Parcelling runs the Goods pair through super first and then
 * appends these fields, so both sides here must keep the same order after the Goods part.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoodsDetail extends Goods implements Parcelable
{
    @SerializedName("pv")
    private String lookCount;
    @SerializedName("goods_spec")
    private GoodsSpec goodsSpec;
    @SerializedName("platForm_info")
    private PlatInfo platInfo;
    /**
     * Declared as a plain String here, while GoodsAttention and GoodsCollect hold fixedPrice as a
     * FixedPrice object; in this class a nested FixedPrice comes from the separate
     * "stairsFixedPrice" key.
     */
    @SerializedName("fixedPrice")
    private String fixedPrice;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("pSoldNum")
    private String soldCount;
    /**
     * Hides the private Goods field of the same name. Gson fills the two from different keys,
     * "pubTimeStr" here and "pubTime" in Goods, and both are parcelled.
     */
    @SerializedName("pubTimeStr")
    private String pubTime;
    /**
     * Both the key and the field begin with a capital W; the setter assigns the field directly,
     * since its parameter starts with a lowercase w.
     */
    @SerializedName("WholeSaleRule")
    private String WholeSaleRule;

    @SerializedName("wholeSaleType")
    private String wholeSaleType;

    @SerializedName("status")
    private String status;

    @SerializedName("stairsPrice")
    private StairsPrice stairsPrice;
    @SerializedName("thumb")
    private String thumb;

    @SerializedName("telShow")
    private String telShow;

    @SerializedName("tranFee")
    private String tranFee;

    @SerializedName("proDetail")
    private String proDetail;

    @SerializedName("stairsFixedPrice")
    private FixedPrice stairFixedPrice;

    @SerializedName("proDetailStatus")
    private String proDetailStatus;

    /**
     * Held as an int, unlike the string flags around it; an absent key leaves it at 0, and it is
     * parcelled with writeInt and readInt.
     */
    @SerializedName("isHaveCart")
    private int isHaveCart;

    public int getIsHaveCart() {
        return isHaveCart;
    }

    public void setIsHaveCart(int isHaveCart) {
        this.isHaveCart = isHaveCart;
    }

    public String getProDetailStatus() {
        return proDetailStatus;
    }

    public void setProDetailStatus(String proDetailStatus) {
        this.proDetailStatus = proDetailStatus;
    }

    public FixedPrice getStairFixedPrice() {
        return stairFixedPrice;
    }

    public void setStairFixedPrice(FixedPrice stairFixedPrice) {
        this.stairFixedPrice = stairFixedPrice;
    }

    public String getProDetail() {
        return proDetail;
    }

    public void setProDetail(String proDetail) {
        this.proDetail = proDetail;
    }

    public String getLookCount()
    {
        return lookCount;
    }

    public void setLookCount(String lookCount)
    {
        this.lookCount = lookCount;
    }

    public GoodsSpec getGoodsSpec()
    {
        return goodsSpec;
    }

    public void setGoodsSpec(GoodsSpec goodsSpec)
    {
        this.goodsSpec = goodsSpec;
    }

    public PlatInfo getPlatInfo()
    {
        return platInfo;
    }

    public void setPlatInfo(PlatInfo platInfo)
    {
        this.platInfo = platInfo;
    }

    public String getSoldCount()
    {
        return soldCount;
    }

    public void setSoldCount(String soldCount)
    {
        this.soldCount = soldCount;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns this class's own pubTime, so the value Goods parsed from "pubTime" cannot be reached
     * through the getter on a GoodsDetail.
     */
    @Override
    public String getPubTime() {
        return pubTime;
    }

    /**
     * Writes only this class's field; the inherited Goods field keeps whatever Gson or a parcel
     * put there.
     */
    @Override
    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(String fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getWholeSaleRule() {
        return WholeSaleRule;
    }

    public void setWholeSaleRule(String wholeSaleRule) {
        WholeSaleRule = wholeSaleRule;
    }

    public String getWholeSaleType() {
        return wholeSaleType;
    }

    public void setWholeSaleType(String wholeSaleType) {
        this.wholeSaleType = wholeSaleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StairsPrice getStairsPrice() {
        return stairsPrice;
    }

    public void setStairsPrice(StairsPrice stairsPrice) {
        this.stairsPrice = stairsPrice;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTelShow() {
        return telShow;
    }

    public void setTelShow(String telShow) {
        this.telShow = telShow;
    }

    public GoodsDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all Goods fields first; the constructor below calls super(in) before reading its
        // own fields, so the two sides line up.
        super.writeToParcel(dest, flags);
        dest.writeString(this.lookCount);
        // Nested objects are written with flags 0 and with their class name, which lets
        // readParcelable rebuild them, or return null when they were null.
        dest.writeParcelable(this.goodsSpec, 0);
        dest.writeParcelable(this.platInfo, 0);
        dest.writeString(this.fixedPrice);
        dest.writeString(this.typeId);
        dest.writeString(this.soldCount);
        // This is the subclass pubTime; the Goods field was already written inside
        // super.writeToParcel.
        dest.writeString(this.pubTime);
        dest.writeString(this.WholeSaleRule);
        dest.writeString(this.wholeSaleType);
        dest.writeString(this.status);
        dest.writeParcelable(this.stairsPrice, 0);
        dest.writeString(this.thumb);
        dest.writeString(this.telShow);
        dest.writeString(this.tranFee);
        dest.writeString(this.proDetail);
        dest.writeParcelable(this.stairFixedPrice, 0);
        dest.writeString(this.proDetailStatus);
        dest.writeInt(this.isHaveCart);
    }

    /**
     * Reads super(in) first, then the eighteen fields in the write order above. Each
     * readParcelable passes the declaring class's loader so that the class's CREATOR can be found.
     */
    protected GoodsDetail(Parcel in) {
        super(in);
        this.lookCount = in.readString();
        this.goodsSpec = in.readParcelable(GoodsSpec.class.getClassLoader());
        this.platInfo = in.readParcelable(PlatInfo.class.getClassLoader());
        this.fixedPrice = in.readString();
        this.typeId = in.readString();
        this.soldCount = in.readString();
        this.pubTime = in.readString();
        this.WholeSaleRule = in.readString();
        this.wholeSaleType = in.readString();
        this.status = in.readString();
        this.stairsPrice = in.readParcelable(StairsPrice.class.getClassLoader());
        this.thumb = in.readString();
        this.telShow = in.readString();
        this.tranFee = in.readString();
        this.proDetail = in.readString();
        this.stairFixedPrice = in.readParcelable(FixedPrice.class.getClassLoader());
        this.proDetailStatus = in.readString();
        this.isHaveCart = in.readInt();
    }

    /**
     * Rebuilds a GoodsDetail, including its Goods part, through the protected constructor.
     */
    public static final Parcelable.Creator<GoodsDetail> CREATOR = new Parcelable.Creator<GoodsDetail>() {
        @Override
        public GoodsDetail createFromParcel(Parcel source) {
            return new GoodsDetail(source);
        }

        @Override
        public GoodsDetail[] newArray(int size) {
            return new GoodsDetail[size];
        }
    };
}
