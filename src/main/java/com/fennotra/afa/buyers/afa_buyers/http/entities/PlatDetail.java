/*
 * Gathers everything shown for one shop: identity and images, tags, follow flag, rating counts and
 * averages, contact numbers, notice and a list of featured goods, all filled by Gson from a
 * response. Instances travel between Android components as a Parcelable whose nested tag and goods
 * lists are parceled as typed lists, so PlatTag and HotGoods must themselves be Parcelable with a
 * CREATOR. Equality and hashing use platId alone, so two objects for the same shop with
 * differently loaded details count as the same element in collections.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shop (platform) detail and shop card; equality is by platId.
 */
public class PlatDetail implements Parcelable {

    @SerializedName("platId")
    private String platId;
    @SerializedName("platName")
    private String platName;
    @SerializedName("platLogo")
    private String platLogo;
    @SerializedName("platArea")
    private String platArea;
    /**
     * Reads either "platTag" or "platTags"; Gson writes "platTag" only. Stays null when neither
     * key is present.
     */
    @SerializedName(value = "platTag", alternate = {"platTags"})
    private List<PlatTag> platTags;
    @SerializedName("homeImage")
    private String homeImage;
    /**
     * Primitive ints and floats default to 0 when their key is missing, so a 0 here cannot be told
     * apart from an absent value.
     */
    @SerializedName("isCollect")
    private int isCollect;
    @SerializedName("average")
    private int average;
    @SerializedName("comment_total")
    private int comment_total;
    @SerializedName("goodPriv")
    private int goodPriv;
    @SerializedName("proMatchAvg")
    private float proMatchAvg;
    @SerializedName("serviceQualityAvg")
    private float serviceQualityAvg;
    @SerializedName("deliverySpeedAvg")
    private float deliverySpeedAvg;
    @SerializedName("notice")
    private String notice;
    @SerializedName("cname")
    private String cname;
    /**
     * tel, realTel and telShow are three separate phone strings from the response; this class
     * derives none of them from another.
     */
    @SerializedName("tel")
    private String tel;
    @SerializedName("realTel")
    private String realTel;
    @SerializedName("telShow")
    private String telShow;
    @SerializedName("market")
    private String market;
    /**
     * Null when the response has no goodsList key; otherwise it holds the goods in response order.
     */
    @SerializedName("goodsList")
    private List<HotGoods> goodsList;

    public PlatDetail() {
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

    public String getPlatLogo() {
        return platLogo;
    }

    public void setPlatLogo(String platLogo) {
        this.platLogo = platLogo;
    }

    public String getPlatArea() {
        return platArea;
    }

    public List<PlatTag> getPlatTags() {
        return platTags;
    }

    public void setPlatTags(List<PlatTag> platTags) {
        this.platTags = platTags;
    }

    public String getHomeImage() {
        return homeImage;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getAverage() {
        return average;
    }

    public int getComment_total() {
        return comment_total;
    }

    public int getGoodPriv() {
        return goodPriv;
    }

    public void setGoodPriv(int goodPriv) {
        this.goodPriv = goodPriv;
    }

    public float getProMatchAvg() {
        return proMatchAvg;
    }

    public void setProMatchAvg(float proMatchAvg) {
        this.proMatchAvg = proMatchAvg;
    }

    public float getServiceQualityAvg() {
        return serviceQualityAvg;
    }

    public float getDeliverySpeedAvg() {
        return deliverySpeedAvg;
    }

    public void setDeliverySpeedAvg(float deliverySpeedAvg) {
        this.deliverySpeedAvg = deliverySpeedAvg;
    }

    public String getNotice() {
        return notice;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRealTel() {
        return realTel;
    }

    public void setRealTel(String realTel) {
        this.realTel = realTel;
    }

    public String getTelShow() {
        return telShow;
    }

    public void setTelShow(String telShow) {
        this.telShow = telShow;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public List<HotGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<HotGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // PlatDetail, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        PlatDetail that = (PlatDetail) o;
        // Compares only platId and treats two null ids as equal. For example, a full detail with
        // platId "7" and a card with platId "7" but no name are equal, so List.contains or indexOf
        // finds the card when given the detail.
        return platId != null ? platId.equals(that.platId) : that.platId == null;
    }

    @Override
    public int hashCode() {
        // Hashes platId alone, using 0 for null, which matches equals, so HashSet and HashMap
        // place objects for the same shop in the same bucket.
        return platId != null ? platId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty values are written in declaration order. The Parcel constructor reads them back
        // in the same order and with the same types (string, int, float, typed list), so any
        // change must be made on both sides at the same position.
        dest.writeString(this.platId);
        dest.writeString(this.platName);
        dest.writeString(this.platLogo);
        dest.writeString(this.platArea);
        // A null list is written as a size of -1, which createTypedArrayList turns back into null,
        // so null survives the round trip.
        dest.writeTypedList(this.platTags);
        dest.writeString(this.homeImage);
        dest.writeInt(this.isCollect);
        dest.writeInt(this.average);
        dest.writeInt(this.comment_total);
        dest.writeInt(this.goodPriv);
        dest.writeFloat(this.proMatchAvg);
        dest.writeFloat(this.serviceQualityAvg);
        dest.writeFloat(this.deliverySpeedAvg);
        dest.writeString(this.notice);
        dest.writeString(this.cname);
        dest.writeString(this.tel);
        dest.writeString(this.realTel);
        dest.writeString(this.telShow);
        dest.writeString(this.market);
        dest.writeTypedList(this.goodsList);
    }

    protected PlatDetail(Parcel in) {
        this.platId = in.readString();
        this.platName = in.readString();
        this.platLogo = in.readString();
        this.platArea = in.readString();
        // Rebuilds each tag through PlatTag.CREATOR, which depends on PlatTag writing and reading
        // its own fields in matching order.
        this.platTags = in.createTypedArrayList(PlatTag.CREATOR);
        this.homeImage = in.readString();
        this.isCollect = in.readInt();
        this.average = in.readInt();
        this.comment_total = in.readInt();
        this.goodPriv = in.readInt();
        this.proMatchAvg = in.readFloat();
        this.serviceQualityAvg = in.readFloat();
        this.deliverySpeedAvg = in.readFloat();
        this.notice = in.readString();
        this.cname = in.readString();
        this.tel = in.readString();
        this.realTel = in.readString();
        this.telShow = in.readString();
        this.market = in.readString();
        this.goodsList = in.createTypedArrayList(HotGoods.CREATOR);
    }

    public static final Creator<PlatDetail> CREATOR = new Creator<PlatDetail>() {
        @Override
        public PlatDetail createFromParcel(Parcel source) {
            return new PlatDetail(source);
        }

        @Override
        public PlatDetail[] newArray(int size) {
            return new PlatDetail[size];
        }
    };
}
