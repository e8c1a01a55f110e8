/*
 * Represents one shop group in the checkout cart: its subtotals, coupon choice, rule eligibility,
 * pickup options, admins and the AccountGoods rows that belong to it. AccountCart holds a list of
 * these, and each group holds goodsList, so Gson and Parcel both recurse downward through the
 * CREATOR of each element type. Equality and hashing use platId alone, which lets a group be found
 * or deduplicated in collections by its id whatever its contents. leaveMessage has no
 * @SerializedName, but it is parcelled, so a message set through its setter survives a trip
 * through a Parcel.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountPlatGoods implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("platId")
    private String platId;
    @SerializedName("subTotal")
    private String subTotal;
    /**
     * Stored as an int here, whereas AccountCart stores its styleNum as a String, so code that
     * combines the two must convert one side.
     */
    @SerializedName("styleNum")
    private int styleNum;
    @SerializedName("subNum")
    private int subNum;
    @SerializedName("tranFee")
    private String tranFee;
    @SerializedName("subCouponPrice")
    private String subCouponPrice;
    @SerializedName("subMainPrice")
    private String subMainPrice;
    @SerializedName("couponId")
    private String couponId;
    @SerializedName("isShopRule")
    private int isShopRule;//是否享受该平台的规则
    @SerializedName("reson")
    private String reson;//不享受原因
    @SerializedName("wholeSale")
    private String wholeSale;//整数批发
    @SerializedName("isPickup")
    private int isPickup;//是否支持自提
    @SerializedName("goodsList")
    private List<AccountGoods> goodsList;
    /**
     * defaultPickupAddress and pickupAddress share one type. Both are rebuilt through
     * PickupAddress.CREATOR one after the other, so swapping their order on only one side would
     * silently swap their contents.
     */
    @SerializedName("defaultPickupAddress")
    private List<PickupAddress> defaultPickupAddress;
    @SerializedName("pickupAddress")
    private List<PickupAddress> pickupAddress;
    /**
     * The JSON key shopAdmin is stored in platAdmin, and the accessors follow the field name.
     */
    @SerializedName("shopAdmin")
    private List<PlatAdmin> platAdmin;
    //留言
    private String leaveMessage;

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getSubCouponPrice() {
        return subCouponPrice;
    }

    public void setSubCouponPrice(String subCouponPrice) {
        this.subCouponPrice = subCouponPrice;
    }

    public String getSubMainPrice() {
        return subMainPrice;
    }

    public void setSubMainPrice(String subMainPrice) {
        this.subMainPrice = subMainPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getIsShopRule() {
        return isShopRule;
    }

    public void setIsShopRule(int isShopRule) {
        this.isShopRule = isShopRule;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getWholeSale() {
        return wholeSale;
    }

    public void setWholeSale(String wholeSale) {
        this.wholeSale = wholeSale;
    }

    public int getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(int isPickup) {
        this.isPickup = isPickup;
    }

    public List<AccountGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<AccountGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public int getStyleNum() {
        return styleNum;
    }

    public void setStyleNum(int styleNum) {
        this.styleNum = styleNum;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    /**
     * Leaves strings and lists null and the int fields at 0.
     */
    public AccountPlatGoods(){}

    public List<PlatAdmin> getPlatAdmin() {
        return platAdmin;
    }

    public void setPlatAdmin(List<PlatAdmin> platAdmin) {
        this.platAdmin = platAdmin;
    }

    public List<PickupAddress> getDefaultPickupAddress() {
        return defaultPickupAddress;
    }

    public void setDefaultPickupAddress(List<PickupAddress> defaultPickupAddress) {
        this.defaultPickupAddress = defaultPickupAddress;
    }

    public List<PickupAddress> getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(List<PickupAddress> pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. A null or an instance of any other class,
        // subclasses included, fails the exact getClass check and is unequal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountPlatGoods that = (AccountPlatGoods) o;

        // Only platId is compared, so two groups with platId "12" but different goods or totals
        // are equal. platId is dereferenced directly, so it must be set before comparing.
        return platId.equals(that.platId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal groups share a hash. If
        // platId is changed after the group is used as a HashSet element or HashMap key, that
        // entry can no longer be found.
        return platId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eighteen values in a fixed order. The Parcel constructor mirrors it read for
        // read, with ints through readInt and lists through createTypedArrayList.
        dest.writeString(this.title);
        dest.writeString(this.platId);
        dest.writeString(this.subTotal);
        dest.writeInt(this.styleNum);
        dest.writeInt(this.subNum);
        dest.writeString(this.tranFee);
        dest.writeString(this.subCouponPrice);
        dest.writeString(this.subMainPrice);
        dest.writeString(this.couponId);
        dest.writeInt(this.isShopRule);
        dest.writeString(this.reson);
        dest.writeString(this.wholeSale);
        dest.writeInt(this.isPickup);
        dest.writeTypedList(this.goodsList);
        dest.writeTypedList(this.defaultPickupAddress);
        dest.writeTypedList(this.pickupAddress);
        dest.writeTypedList(this.platAdmin);
        // Written last, after all four lists, and read last in the constructor.
        dest.writeString(this.leaveMessage);
    }

    protected AccountPlatGoods(Parcel in) {
        this.title = in.readString();
        this.platId = in.readString();
        this.subTotal = in.readString();
        this.styleNum = in.readInt();
        this.subNum = in.readInt();
        this.tranFee = in.readString();
        this.subCouponPrice = in.readString();
        this.subMainPrice = in.readString();
        this.couponId = in.readString();
        this.isShopRule = in.readInt();
        this.reson = in.readString();
        this.wholeSale = in.readString();
        this.isPickup = in.readInt();
        // Uses AccountGoods.CREATOR, so each row comes back as the subclass, with its Goods part
        // read first.
        this.goodsList = in.createTypedArrayList(AccountGoods.CREATOR);
        this.defaultPickupAddress = in.createTypedArrayList(PickupAddress.CREATOR);
        this.pickupAddress = in.createTypedArrayList(PickupAddress.CREATOR);
        this.platAdmin = in.createTypedArrayList(PlatAdmin.CREATOR);
        this.leaveMessage = in.readString();
    }

    /**
     * Used by AccountCart when it rebuilds its list from a Parcel.
     */
    public static final Creator<AccountPlatGoods> CREATOR = new Creator<AccountPlatGoods>() {
        @Override
        public AccountPlatGoods createFromParcel(Parcel source) {
            return new AccountPlatGoods(source);
        }

        @Override
        public AccountPlatGoods[] newArray(int size) {
            return new AccountPlatGoods[size];
        }
    };
}
