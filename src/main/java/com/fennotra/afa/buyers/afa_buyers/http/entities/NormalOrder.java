/*
 * Models an order as received from the server: Gson fills the fields from the JSON keys named in
 * each SerializedName, and the same object can then be passed between Android components by
 * parceling. writeToParcel and the Parcel constructor must walk the eleven fields in the same
 * order: seven strings, then three ints, then the goods list. Prices, status and counts stay as
 * strings exactly as delivered; nothing here parses or validates them.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    ：普通直消订单对象
 */
public class NormalOrder implements Parcelable {

    @SerializedName("platId")
    private String platId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("totalPrice")
    private String totalPrice;
    @SerializedName("status")
    private String status;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("proStyleNum")
    private String proStyleNum;
    @SerializedName("proNum")
    private String proNum;
    /**
     * An int, not a boolean, so whatever number the server sends is stored and parceled as is.
     */
    @SerializedName("isRemindSend")
    private int isRemindSend;
    @SerializedName("isComment")
    private int isComment;
    @SerializedName("timeLeft")
    private int timeLeft;
    /**
     * If the JSON lacks this key, Gson leaves the field null, because the no-arg constructor sets
     * nothing.
     */
    @SerializedName("goodsList")
    private List<OrderGoods> goodsList;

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

    /**
     * Returns the stored list itself, so a caller that modifies it changes this order.
     */
    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        // writeList writes the element count and then each element through Parcel.writeValue,
        // which records the element's type before its contents.
        dest.writeList(this.goodsList);
    }

    public NormalOrder() {
    }

    protected NormalOrder(Parcel in) {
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
        // The list is created here because readList only adds into an existing list; a list
        // written as null therefore comes back empty rather than null.
        this.goodsList = new ArrayList<OrderGoods>();
        // OrderGoods' class loader is used to recreate each element from its recorded class name.
        in.readList(this.goodsList, OrderGoods.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild NormalOrder instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<NormalOrder> CREATOR = new Parcelable.Creator<NormalOrder>() {
        @Override
        public NormalOrder createFromParcel(Parcel source) {
            return new NormalOrder(source);
        }

        @Override
        public NormalOrder[] newArray(int size) {
            return new NormalOrder[size];
        }
    };
}
