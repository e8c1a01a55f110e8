/*
 * Holds the checkout cart summary that Gson fills from server JSON and that Android can pass
 * between components as a Parcelable. The per-shop groups sit in list as AccountPlatGoods, and
 * each group holds AccountGoods rows, so parcelling this object walks the whole tree through each
 * nested type's CREATOR. Amounts and counts arrive as strings and are stored unparsed, and
 * isPickup is the only numeric field. writeToParcel and the Parcel constructor must stay in step
 * field by field, because the parcel carries values in order with no names.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountCart implements Parcelable{

    /**
     * Maps the JSON key cartList. Each element is one shop group, and it is rebuilt through
     * AccountPlatGoods.CREATOR when unparcelled.
     */
    @SerializedName("cartList")
    private List<AccountPlatGoods> list;
    @SerializedName("styleNum")
    private String styleNum;
    @SerializedName("num")
    private String num;
    @SerializedName("total")
    private String total;
    @SerializedName("tranFeeTotal")
    private String tranFeeTotal;
    @SerializedName("couponPrice")
    private String couponPrice;
    @SerializedName("mainPrice")
    private String mainPrice;
    /**
     * Stored as an int, unlike the string flags around it, so it is written with writeInt and read
     * with readInt. A missing JSON key leaves it at 0.
     */
    @SerializedName("isPickup")
    private int isPickup;
    @SerializedName("isHaveScanCoupon")
    private String isHaveScanCoupon;
    /**
     * Read from the key defaultCouponInfo, but the getter and setter are named after the field,
     * not after the key.
     */
    @SerializedName("defaultCouponInfo")
    private List<CouponInfo> couponInfo;
    //默认地址
    private AddressDetail addressDetail;
    //是否存在地址
    @SerializedName("isHaveAddress")
    private String isHaveAddress;
    //来源
    @SerializedName("from")
    private String from;

    public int getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(int isPickup) {
        this.isPickup = isPickup;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(String mainPrice) {
        this.mainPrice = mainPrice;
    }

    public String getTranFeeTotal() {
        return tranFeeTotal;
    }

    public void setTranFeeTotal(String tranFeeTotal) {
        this.tranFeeTotal = tranFeeTotal;
    }

    public List<AccountPlatGoods> getList() {
        return list;
    }

    public void setList(List<AccountPlatGoods> list) {
        this.list = list;
    }

    public String getStyleNum() {
        return styleNum;
    }

    public void setStyleNum(String styleNum) {
        this.styleNum = styleNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Leaves every field null and isPickup at 0. Gson can use this no-arg constructor to create
     * the instance before it fills the fields.
     */
    public AccountCart(){}


    public String getIsHaveScanCoupon() {
        return isHaveScanCoupon;
    }

    public void setIsHaveScanCoupon(String isHaveScanCoupon) {
        this.isHaveScanCoupon = isHaveScanCoupon;
    }

    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getIsHaveAddress() {
        return isHaveAddress;
    }

    public void setIsHaveAddress(String isHaveAddress) {
        this.isHaveAddress = isHaveAddress;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<CouponInfo> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<CouponInfo> couponInfo) {
        this.couponInfo = couponInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. The Parcel constructor reads these thirteen values in
        // exactly this sequence, so moving or adding a field on one side only shifts every later
        // read onto the wrong value.
        dest.writeTypedList(this.list);
        dest.writeString(this.styleNum);
        dest.writeString(this.num);
        dest.writeString(this.total);
        dest.writeString(this.tranFeeTotal);
        dest.writeString(this.couponPrice);
        dest.writeString(this.mainPrice);
        dest.writeInt(this.isPickup);
        dest.writeString(this.isHaveScanCoupon);
        dest.writeTypedList(this.couponInfo);
        // addressDetail has no JSON annotation but is still parcelled. writeParcelable records its
        // class together with the object so that readParcelable can rebuild it, and a null address
        // round-trips as null. The flags are passed as 0 here rather than forwarded.
        dest.writeParcelable(this.addressDetail, 0);
        dest.writeString(this.isHaveAddress);
        dest.writeString(this.from);
    }

    protected AccountCart(Parcel in) {
        // If writeTypedList was given a null list, this returns null rather than an empty list, so
        // callers still need a null check after unparcelling.
        this.list = in.createTypedArrayList(AccountPlatGoods.CREATOR);
        this.styleNum = in.readString();
        this.num = in.readString();
        this.total = in.readString();
        this.tranFeeTotal = in.readString();
        this.couponPrice = in.readString();
        this.mainPrice = in.readString();
        this.isPickup = in.readInt();
        this.isHaveScanCoupon = in.readString();
        this.couponInfo = in.createTypedArrayList(CouponInfo.CREATOR);
        this.addressDetail = in.readParcelable(AddressDetail.class.getClassLoader());
        this.isHaveAddress = in.readString();
        this.from = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray sizes typed
     * arrays for it.
     */
    public static final Parcelable.Creator<AccountCart> CREATOR = new Parcelable.Creator<AccountCart>() {
        @Override
        public AccountCart createFromParcel(Parcel source) {
            return new AccountCart(source);
        }

        @Override
        public AccountCart[] newArray(int size) {
            return new AccountCart[size];
        }
    };
}
