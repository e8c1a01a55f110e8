/*
 * Carries one coupon record that Gson deserializes, with each @SerializedName key matching the
 * JSON name, and ships it between Android components as a Parcelable. All 26 fields are kept as
 * Strings exactly as received, including amounts, counts, times and the is-prefixed fields. Any
 * arithmetic, date handling or comparison therefore happens in the calling code. writeToParcel and
 * the Parcel constructor move the fields in one fixed order, and CREATOR connects that constructor
 * to the Parcelable machinery. The getters and setters do no validation or conversion.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopCoupon implements Parcelable{

    /**
     * Each annotation string is the exact camelCase JSON key. Renaming the Java field does not
     * change the mapping, but editing the annotation string changes which key fills the field.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * amountStart and amountEnd are plain Strings. Nothing in this class checks that either one is
     * numeric or that one is smaller than the other.
     */
    @SerializedName("amountStart")
    private String amountStart;
    @SerializedName("amountEnd")
    private String amountEnd;
    @SerializedName("amountType")
    private String amountType;
    @SerializedName("orderAmount")
    private String orderAmount;
    @SerializedName("memberLevel")
    private String memberLevel;
    @SerializedName("getCount")
    private String getCount;
    /**
     * startTime and endTime are stored unparsed, so their format is whatever the JSON supplies.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("expireRemind")
    private String expireRemind;
    /**
     * tagIds and goodsIds each hold one String, not a list. Any splitting into separate ids is
     * left to callers.
     */
    @SerializedName("tagIds")
    private String tagIds;
    @SerializedName("isShare")
    private String isShare;
    @SerializedName("goodsIds")
    private String goodsIds;
    @SerializedName("isOriginalPrice")
    private String isOriginalPrice;
    @SerializedName("status")
    private String status;
    @SerializedName("desc")
    private String desc;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("platId")
    private String platId;
    /**
     * assignedCount, assignedPeopleCount and usedCount are also Strings. A caller that compares or
     * adds them must parse them first. A key missing from the JSON leaves the field null rather
     * than zero.
     */
    @SerializedName("assignedCount")
    private String assignedCount;
    @SerializedName("assignedPeopleCount")
    private String assignedPeopleCount;
    @SerializedName("usedCount")
    private String usedCount;
    @SerializedName("types")
    private String types;
    @SerializedName("isDelete")
    private String isDelete;
    @SerializedName("total")
    private String total;
    /**
     * isGet is the last field declared, and it is also the last value written to and read from the
     * parcel.
     */
    @SerializedName("isGet")
    private String isGet;

    /**
     * Each accessor returns or stores its field directly. Null is accepted and returned unchanged,
     * and no value is copied or trimmed.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmountStart() {
        return amountStart;
    }

    public void setAmountStart(String amountStart) {
        this.amountStart = amountStart;
    }

    public String getAmountEnd() {
        return amountEnd;
    }

    public void setAmountEnd(String amountEnd) {
        this.amountEnd = amountEnd;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getGetCount() {
        return getCount;
    }

    public void setGetCount(String getCount) {
        this.getCount = getCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExpireRemind() {
        return expireRemind;
    }

    public void setExpireRemind(String expireRemind) {
        this.expireRemind = expireRemind;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getIsOriginalPrice() {
        return isOriginalPrice;
    }

    public void setIsOriginalPrice(String isOriginalPrice) {
        this.isOriginalPrice = isOriginalPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getAssignedCount() {
        return assignedCount;
    }

    public void setAssignedCount(String assignedCount) {
        this.assignedCount = assignedCount;
    }

    public String getAssignedPeopleCount() {
        return assignedPeopleCount;
    }

    public void setAssignedPeopleCount(String assignedPeopleCount) {
        this.assignedPeopleCount = assignedPeopleCount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    /**
     * Returns 0 because only Strings are written, with no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 26 Strings in declaration order. A Parcel stores values by position with no keys,
     * so each write must line up with the matching read in the Parcel constructor. If a field is
     * added to one method but not the other, every later read picks up the following field's text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.amountStart);
        dest.writeString(this.amountEnd);
        dest.writeString(this.amountType);
        dest.writeString(this.orderAmount);
        dest.writeString(this.memberLevel);
        dest.writeString(this.getCount);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.expireRemind);
        dest.writeString(this.tagIds);
        dest.writeString(this.isShare);
        dest.writeString(this.goodsIds);
        dest.writeString(this.isOriginalPrice);
        dest.writeString(this.status);
        dest.writeString(this.desc);
        dest.writeString(this.createTime);
        dest.writeString(this.platId);
        dest.writeString(this.assignedCount);
        dest.writeString(this.assignedPeopleCount);
        dest.writeString(this.usedCount);
        dest.writeString(this.types);
        dest.writeString(this.isDelete);
        dest.writeString(this.total);
        dest.writeString(this.isGet);
    }

    /**
     * Public no-argument constructor for building a coupon directly. Every field starts as null
     * until it is set or filled from JSON.
     */
    public ShopCoupon() {
    }

    /**
     * Rebuilds a coupon by reading the Strings in the same sequence writeToParcel wrote them,
     * starting with id and ending with isGet. A field written as null is read back as null.
     */
    protected ShopCoupon(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.amountStart = in.readString();
        this.amountEnd = in.readString();
        this.amountType = in.readString();
        this.orderAmount = in.readString();
        this.memberLevel = in.readString();
        this.getCount = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.expireRemind = in.readString();
        this.tagIds = in.readString();
        this.isShare = in.readString();
        this.goodsIds = in.readString();
        this.isOriginalPrice = in.readString();
        this.status = in.readString();
        this.desc = in.readString();
        this.createTime = in.readString();
        this.platId = in.readString();
        this.assignedCount = in.readString();
        this.assignedPeopleCount = in.readString();
        this.usedCount = in.readString();
        this.types = in.readString();
        this.isDelete = in.readString();
        this.total = in.readString();
        this.isGet = in.readString();
    }

    /**
     * Android looks up this static CREATOR to unparcel ShopCoupon. createFromParcel delegates to
     * the protected constructor, and newArray supplies correctly typed arrays when coupons are
     * parcelled as an array.
     */
    public static final Parcelable.Creator<ShopCoupon> CREATOR = new Parcelable.Creator<ShopCoupon>() {
        @Override
        public ShopCoupon createFromParcel(Parcel source) {
            return new ShopCoupon(source);
        }

        @Override
        public ShopCoupon[] newArray(int size) {
            return new ShopCoupon[size];
        }
    };
}
