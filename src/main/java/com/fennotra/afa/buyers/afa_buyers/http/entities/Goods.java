/*
 * Gson-mapped product record whose JSON keys often differ from the field names; for example,
 * "goods_id" fills id and "is_goods_collection" fills isCollect. Every value is a string except
 * the album URL list and the typed lists of WholeSaleLevel and PlatTag. Identity rests on id
 * alone, through equals and hashCode. writeToParcel and the protected Parcel constructor are a
 * matched pair that GoodsAttention and GoodsDetail call first before appending their own fields,
 * so the order here also fixes the start of their parcels.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Goods implements Parcelable
{
    /**
     * Mapped from "goods_id"; equals and hashCode look at this field and no other.
     */
    @SerializedName("goods_id")
    private String id;
    @SerializedName("proName")
    private String proName;
    @SerializedName("proSn")
    private String proSn;
    @SerializedName("proNum")
    private String proNum;
    @SerializedName("mPrice")
    private String mPrice;
    @SerializedName("iPrice")
    private String iPrice;
    @SerializedName("isWholeSale")
    private String isWholeSale;
    @SerializedName("showLevel")
    private String showLevel;
    @SerializedName("pubTime")
    private String pubTime;
    @SerializedName("isshow")
    private String isShow;
    @SerializedName("platId")
    private String platId;
    @SerializedName("platName")
    private String platName;
    @SerializedName("platLogo")
    private String platLogo;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("area")
    private String area;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * The keys "is_goods_collection" and "is_shop_collection" map to isCollect and isAttention,
     * which are held as strings rather than booleans.
     */
    @SerializedName("is_goods_collection")
    private String isCollect;
    @SerializedName("is_shop_collection")
    private String isAttention;
    @SerializedName("shop_area")
    private String shopArea;
    @SerializedName("pub_time_str")
    private String prePubTime;
    @SerializedName("goods_album_list")
    private List<String> goodsAlbum;
    @SerializedName("wholeSale_showLevle")
    private List<WholeSaleLevel> wholeSaleLevles;
    @SerializedName("platTag")
    private List<PlatTag> platTags;
    @SerializedName("favoriteCount")
    private String favoriteCount;


    /**
     * platCouponRefPic is written last in writeToParcel, after favoriteCount, and read last in the
     * constructor; fields added later must keep that pairing.
     */
    @SerializedName("platCouponRefPic")
    private String platCouponRefPic;

    public String getPlatCouponRefPic() {
        return platCouponRefPic;
    }

    public void setPlatCouponRefPic(String platCouponRefPic) {
        this.platCouponRefPic = platCouponRefPic;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProSn() {
		return proSn;
	}

	public void setProSn(String proSn) {
		this.proSn = proSn;
	}

	public String getProNum() {
		return proNum;
	}

	public void setProNum(String proNum) {
		this.proNum = proNum;
	}

	public String getmPrice() {
		return mPrice;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public String getiPrice() {
		return iPrice;
	}

	public void setiPrice(String iPrice) {
		this.iPrice = iPrice;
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

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getShopArea() {
		return shopArea;
	}

	public void setShopArea(String shopArea) {
		this.shopArea = shopArea;
	}

	public String getPrePubTime() {
		return prePubTime;
	}

	public void setPrePubTime(String prePubTime) {
		this.prePubTime = prePubTime;
	}

	public List<String> getGoodsAlbum() {
		return goodsAlbum;
	}

	public void setGoodsAlbum(List<String> goodsAlbum) {
		this.goodsAlbum = goodsAlbum;
	}

	public List<WholeSaleLevel> getWholeSaleLevles() {
		return wholeSaleLevles;
	}

	public void setWholeSaleLevles(List<WholeSaleLevel> wholeSaleLevles) {
		this.wholeSaleLevles = wholeSaleLevles;
	}

    public List<PlatTag> getPlatTags() {
        return platTags;
    }

    public void setPlatTags(List<PlatTag> platTags) {
        this.platTags = platTags;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * Public no-argument constructor; it leaves every field null until Gson or the setters fill
     * them.
     */
    public Goods() {
	}

    /**
     * Two Goods are equal when they have the same runtime class and the same id, whatever the
     * other fields hold. Because getClass is compared, a GoodsDetail never equals a plain Goods or
     * a GoodsAttention with the same id. id is dereferenced directly, so it must be non-null
     * before comparing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Goods goods = (Goods) o;

        return id.equals(goods.id);

    }

    /**
     * Hashes only id so that equal objects share a hash; a HashSet therefore keeps just one Goods
     * per id. id must be non-null here too.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes 21 strings, then the album as a string list, then the two typed lists, and finally
	 * favoriteCount and platCouponRefPic. The Parcel constructor reads in this same order, and
	 * subclasses append their fields after the last entry.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.proName);
		dest.writeString(this.proSn);
		dest.writeString(this.proNum);
		dest.writeString(this.mPrice);
		dest.writeString(this.iPrice);
		dest.writeString(this.isWholeSale);
		dest.writeString(this.showLevel);
		dest.writeString(this.pubTime);
		dest.writeString(this.isShow);
		dest.writeString(this.platId);
		dest.writeString(this.platName);
		dest.writeString(this.platLogo);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.area);
		dest.writeString(this.shareUrl);
		dest.writeString(this.isCollect);
		dest.writeString(this.isAttention);
		dest.writeString(this.shopArea);
		dest.writeString(this.prePubTime);
		// writeStringList stores a null album as a null marker, and createStringArrayList returns
		// null for it; the typed lists below behave the same way.
		dest.writeStringList(this.goodsAlbum);
		// Each WholeSaleLevel and PlatTag is written through its own writeToParcel and read back
		// with that type's CREATOR.
		dest.writeTypedList(this.wholeSaleLevles);
        dest.writeTypedList(this.platTags);
        dest.writeString(this.favoriteCount);
        dest.writeString(this.platCouponRefPic);
	}

    /**
     * Protected so subclasses can chain to it with super(in) before reading their own trailing
     * fields; it consumes exactly what writeToParcel above produced.
     */
    protected Goods(Parcel in) {
        this.id = in.readString();
        this.proName = in.readString();
        this.proSn = in.readString();
        this.proNum = in.readString();
        this.mPrice = in.readString();
        this.iPrice = in.readString();
        this.isWholeSale = in.readString();
        this.showLevel = in.readString();
        this.pubTime = in.readString();
        this.isShow = in.readString();
        this.platId = in.readString();
        this.platName = in.readString();
        this.platLogo = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.shareUrl = in.readString();
        this.isCollect = in.readString();
        this.isAttention = in.readString();
        this.shopArea = in.readString();
        this.prePubTime = in.readString();
        this.goodsAlbum = in.createStringArrayList();
        // Reads the element count, then rebuilds each WholeSaleLevel through its CREATOR,
        // mirroring writeTypedList.
        this.wholeSaleLevles = in.createTypedArrayList(WholeSaleLevel.CREATOR);
        this.platTags = in.createTypedArrayList(PlatTag.CREATOR);
        this.favoriteCount = in.readString();
        this.platCouponRefPic = in.readString();
    }
}
