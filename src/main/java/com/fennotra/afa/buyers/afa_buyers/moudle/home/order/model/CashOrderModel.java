/*
 * Holds one cash order and carries it between screens as a Parcelable: writeToParcel writes eleven
 * strings and then platInfo as a Serializable, and the Parcel constructor reads them back in that
 * same order. The class has no setters, so outside that constructor its fields can only be filled
 * reflectively; the getters just return them.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scan (cash) order of scan_order/scanOrderList, parsed by Gson and passed to the detail screen.
 */
public class CashOrderModel implements Parcelable {
    private String orderId;
    private String status;
    /**
     * Amounts are held as strings; nothing here parses them as numbers.
     */
    private String orderPrice;
    private String couponPrice;
    private String remark;
    private String tel;
    private String store;
    private String backOrderNo;
    private String payTime;
    private String payType;
    private String remainTime;
    private PlatInfo platInfo;

    /**
     * Needed by code that builds an instance before filling its fields, since the other
     * constructor requires a Parcel.
     */
    public CashOrderModel() {
    }

    protected CashOrderModel(Parcel in) {
        // Read order must match writeToParcel field for field; adding a field means adding it at
        // the same point in both.
        orderId = in.readString();
        status = in.readString();
        orderPrice = in.readString();
        couponPrice = in.readString();
        remark = in.readString();
        tel = in.readString();
        store = in.readString();
        backOrderNo = in.readString();
        payTime = in.readString();
        payType = in.readString();
        remainTime = in.readString();
        // The cast requires PlatInfo to be Serializable, which writeSerializable in writeToParcel
        // also relies on.
        platInfo = (PlatInfo) in.readSerializable();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel, so it must
     * stay public, static and named so.
     */
    public static final Creator<CashOrderModel> CREATOR = new Creator<CashOrderModel>() {
        @Override
        public CashOrderModel createFromParcel(Parcel in) {
            return new CashOrderModel(in);
        }

        @Override
        public CashOrderModel[] newArray(int size) {
            return new CashOrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(status);
        dest.writeString(orderPrice);
        dest.writeString(couponPrice);
        dest.writeString(remark);
        dest.writeString(tel);
        dest.writeString(store);
        dest.writeString(backOrderNo);
        dest.writeString(payTime);
        dest.writeString(payType);
        dest.writeString(remainTime);
        dest.writeSerializable(platInfo);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    public String getStore() {
        return store;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public PlatInfo getPlatInfo() {
        return platInfo;
    }
}
