/*
 * Describes one product row at settlement by extending Goods with price, discount,
 * shipping-template, selection and status fields, plus its attribute list and per-SKU quantities.
 * Gson fills it from the goodsList entries of an AccountPlatGoods. When the object crosses a
 * Parcel, the nested lists are rebuilt through the AccountGoodsColorSize and AccountGoodsSkuInfo
 * creators. Parcelling is layered: the Goods part is written and read first, then this class's
 * fields follow in a fixed order that both directions must share.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 物品结算数据
 */
public class AccountGoods extends Goods {

    @SerializedName("discount")
    private String discount;
    @SerializedName("fixedPrice")
    private String fixedPrice;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("isSelect")
    private String isSelect;
    @SerializedName("status")
    private String status;
    /**
     * This is the only single nested object here. It is parcelled with writeParcelable so that its
     * concrete class travels with it.
     */
    @SerializedName("stairsPrice")
    private StairsPrice stairsPrice;
    @SerializedName("tranSet")
    private String tranSet;
    @SerializedName("tranTemplateId")
    private String tranTemplateId;
    @SerializedName("tranTemplateName")
    private String tranTemplateName;
    @SerializedName("tranFee")
    private String tranFee;
    @SerializedName("statusRemark")
    private String statusRemark;
    @SerializedName("minSkuNum")
    private String minSkuNum;
    /**
     * The JSON key attrs lands in colorSize, so searching for the key will not find the getter
     * name.
     */
    @SerializedName("attrs")
    private List<AccountGoodsColorSize> colorSize;
    /**
     * Each entry holds one SKU key with its quantity strings, and it is rebuilt through
     * AccountGoodsSkuInfo.CREATOR.
     */
    @SerializedName("skuInfo")
    private List<AccountGoodsSkuInfo> skuInfo;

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

    public String getTranSet() {
        return tranSet;
    }

    public void setTranSet(String tranSet) {
        this.tranSet = tranSet;
    }

    public String getTranTemplateId() {
        return tranTemplateId;
    }

    public void setTranTemplateId(String tranTemplateId) {
        this.tranTemplateId = tranTemplateId;
    }

    public String getTranTemplateName() {
        return tranTemplateName;
    }

    public void setTranTemplateName(String tranTemplateName) {
        this.tranTemplateName = tranTemplateName;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getMinSkuNum() {
        return minSkuNum;
    }

    public void setMinSkuNum(String minSkuNum) {
        this.minSkuNum = minSkuNum;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(String fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Leaves every field of this class null, including both lists.
     */
    public AccountGoods(){}

    public List<AccountGoodsColorSize> getColorSize() {
        return colorSize;
    }

    public void setColorSize(List<AccountGoodsColorSize> colorSize) {
        this.colorSize = colorSize;
    }

    public List<AccountGoodsSkuInfo> getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(List<AccountGoodsSkuInfo> skuInfo) {
        this.skuInfo = skuInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own fields first. The Parcel constructor calls super(in)
        // before reading anything else, so the two halves line up only while this call stays
        // first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.discount);
        dest.writeString(this.fixedPrice);
        dest.writeString(this.thumb);
        dest.writeString(this.isSelect);
        dest.writeString(this.status);
        // Passes flag 0 rather than the incoming flags. A null stairsPrice is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.stairsPrice, 0);
        dest.writeString(this.tranSet);
        dest.writeString(this.tranTemplateId);
        dest.writeString(this.tranTemplateName);
        dest.writeString(this.tranFee);
        dest.writeString(this.statusRemark);
        dest.writeString(this.minSkuNum);
        // The two lists go last, colorSize before skuInfo, to match the two createTypedArrayList
        // calls at the end of the constructor.
        dest.writeTypedList(this.colorSize);
        dest.writeTypedList(this.skuInfo);
    }

    protected AccountGoods(Parcel in) {
        // Must run before any read below, because the superclass consumes its values from the
        // front of the parcel.
        super(in);
        this.discount = in.readString();
        this.fixedPrice = in.readString();
        this.thumb = in.readString();
        this.isSelect = in.readString();
        this.status = in.readString();
        this.stairsPrice = in.readParcelable(StairsPrice.class.getClassLoader());
        this.tranSet = in.readString();
        this.tranTemplateId = in.readString();
        this.tranTemplateName = in.readString();
        this.tranFee = in.readString();
        this.statusRemark = in.readString();
        this.minSkuNum = in.readString();
        this.colorSize = in.createTypedArrayList(AccountGoodsColorSize.CREATOR);
        this.skuInfo = in.createTypedArrayList(AccountGoodsSkuInfo.CREATOR);
    }

    /**
     * This class declares its own CREATOR, so lists rebuilt with AccountGoods.CREATOR, as in
     * AccountPlatGoods, yield this subclass and not a plain Goods.
     */
    public static final Parcelable.Creator<AccountGoods> CREATOR = new Parcelable.Creator<AccountGoods>() {
        @Override
        public AccountGoods createFromParcel(Parcel source) {
            return new AccountGoods(source);
        }

        @Override
        public AccountGoods[] newArray(int size) {
            return new AccountGoods[size];
        }
    };
}
