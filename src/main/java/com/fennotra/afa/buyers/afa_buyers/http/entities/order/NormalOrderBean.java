/*
 * Represents one entry in the user's normal order list: order identity, total price, status text,
 * product counts, three int fields and a list of NormalOrderGoods items. It moves between Android
 * components as a Parcelable. Unlike the other entities above, its fields have no @SerializedName,
 * so if Gson fills this class, the JSON keys must match the Java field names exactly.
 * writeToParcel and the Parcel constructor handle the seven Strings, then the three ints, then the
 * goods list, in one fixed order.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  我的 普通订单列表单个实体
 * **/
public class NormalOrderBean implements Parcelable{

    /**
     * Renaming any of these fields changes the JSON key Gson would match, because no annotation
     * pins the name.
     */
    private String platId;
    private String orderId;
    private String totalPrice;
    private String status;
    private String statusDesc;
    private String proStyleNum;
    private String proNum;
    /**
     * isRemindSend, isComment and timeLeft are ints. When a value is absent they default to 0,
     * whereas the String fields default to null.
     */
    private int isRemindSend;
    private int isComment;
    private int timeLeft;
    /**
     * goodsList stays null until it is set or deserialized. A null list remains null through a
     * parcel round trip.
     */
    private List<NormalOrderGoods> goodsList;

    public List<NormalOrderGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<NormalOrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getProStyleNum() {
        return proStyleNum;
    }

    public void setProStyleNum(String proStyleNum) {
        this.proStyleNum = proStyleNum;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public int getIsRemindSend() {
        return isRemindSend;
    }

    public void setIsRemindSend(int isRemindSend) {
        this.isRemindSend = isRemindSend;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the Strings first, then the three ints, then the typed list, and the constructor
     * reads them in exactly this sequence. On the read side the list is rebuilt with
     * NormalOrderGoods.CREATOR, so each element must be a NormalOrderGoods written by its own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platId);
        dest.writeString(this.orderId);
        dest.writeString(this.totalPrice);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.proStyleNum);
        dest.writeString(this.proNum);
        dest.writeInt(this.isRemindSend);
        dest.writeInt(this.isComment);
        dest.writeInt(this.timeLeft);
        dest.writeTypedList(this.goodsList);
    }

    public NormalOrderBean() {
    }

    /**
     * Mirrors writeToParcel field by field. For the list, createTypedArrayList yields null if null
     * was written; otherwise it builds a new ArrayList, creating each element through
     * NormalOrderGoods.CREATOR.
     */
    protected NormalOrderBean(Parcel in) {
        this.platId = in.readString();
        this.orderId = in.readString();
        this.totalPrice = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.proStyleNum = in.readString();
        this.proNum = in.readString();
        this.isRemindSend = in.readInt();
        this.isComment = in.readInt();
        this.timeLeft = in.readInt();
        this.goodsList = in.createTypedArrayList(NormalOrderGoods.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to unparcel NormalOrderBean. createFromParcel delegates
     * to the protected constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<NormalOrderBean> CREATOR = new Parcelable.Creator<NormalOrderBean>() {
        @Override
        public NormalOrderBean createFromParcel(Parcel source) {
            return new NormalOrderBean(source);
        }

        @Override
        public NormalOrderBean[] newArray(int size) {
            return new NormalOrderBean[size];
        }
    };
}
