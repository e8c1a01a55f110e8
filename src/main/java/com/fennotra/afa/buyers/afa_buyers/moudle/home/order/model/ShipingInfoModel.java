/*
 * Holds one shipment record of an order (carrier, tracking number, timestamps, operator, status
 * strings) together with its list of ShippingGoodsModel items, and passes it between Android
 * components as a Parcelable. Every field is a String except the goods list and checkbox_type, an
 * int flag that starts at 0. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, ending with the goods list and then checkbox_type. CREATOR sends all
 * unparceling through that constructor.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShipingInfoModel implements Parcelable {

	private String shippingId;
	private String orderId;
	private String shipOrderNo; 		// 订单号
	private String shipCompanyId; 		// 物流公司id
	private String createTime; 			// 物流信息录入时间
	private String updateTime; 			// 更新时间
	private String type;
	private String operatorId;
	private String operatorName;
	private String platId;
	private String remark; 				// 备注
	private String pickupTime;
	private String shipCompanyName; 	// 物流公司名称
	private String shipping_style_count;// 同一种货物物流信息条数
	private String shipping_goods_count;// 同一种货物物流信息下商品类型数量
	private String shippinfo; 			// 物流公司地址
	private String pickupInfo; 			// 物流手机号
	private String shippStatus; 		// 是否发货
	private String otherCompany;		// 物流公司名字(如果是其他物流的话需要)
	private ArrayList<ShippingGoodsModel> orderShipGoods;
	/**
	 * Set only through setCheckbox_type or by unparceling. The long constructor leaves it at 0.
	 */
	private int checkbox_type=0;
		
	

	@Override
	public String toString() {
		// Fields appear in declaration order. The goods list prints through ArrayList.toString,
		// which calls each ShippingGoodsModel.toString.
		return "ShipingInfoModel [shippingId=" + shippingId + ", orderId=" + orderId + ", shipOrderNo=" + shipOrderNo
				+ ", shipCompanyId=" + shipCompanyId + ", createTime=" + createTime + ", updateTime=" + updateTime
				+ ", type=" + type + ", operatorId=" + operatorId + ", operatorName=" + operatorName + ", platId="
				+ platId + ", remark=" + remark + ", pickupTime=" + pickupTime + ", shipCompanyName=" + shipCompanyName
				+ ", shipping_style_count=" + shipping_style_count + ", shipping_goods_count=" + shipping_goods_count
				+ ", shippinfo=" + shippinfo + ", pickupInfo=" + pickupInfo + ", shippStatus=" + shippStatus
				+ ", orderShipGoods=" + orderShipGoods + ", checkbox_type=" + checkbox_type + "]";
	}


	public String getOtherCompany() {
		return otherCompany;
	}


	public void setOtherCompany(String otherCompany) {
		this.otherCompany = otherCompany;
	}


	public String getShippingId() {
		return shippingId;
	}

	public void setShippingId(String shippingId) {
		this.shippingId = shippingId;
	}

	public int getCheckbox_type() {
		return checkbox_type;
	}

	public void setCheckbox_type(int checkbox_type) {
		this.checkbox_type = checkbox_type;
	}

	public ArrayList<ShippingGoodsModel> getOrderShipGoods() {
		return orderShipGoods;
	}

	public void setOrderShipGoods(ArrayList<ShippingGoodsModel> orderShipGoods) {
		this.orderShipGoods = orderShipGoods;
	}

	/**
	 * getId and setId read and write the same shippingId field as getShippingId and setShippingId,
	 * so a change through either pair shows up in the other.
	 */
	public String getId() {
		return shippingId;
	}

	public void setId(String shippingId) {
		this.shippingId = shippingId;
	}
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getShipOrderNo() {
		return shipOrderNo;
	}

	public void setShipOrderNo(String shipOrderNo) {
		this.shipOrderNo = shipOrderNo;
	}

	public String getShipCompanyId() {
		return shipCompanyId;
	}

	public void setShipCompanyId(String shipCompanyId) {
		this.shipCompanyId = shipCompanyId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

	public String getShipCompanyName() {
		return shipCompanyName;
	}

	public void setShipCompanyName(String shipCompanyName) {
		this.shipCompanyName = shipCompanyName;
	}

	public String getShipping_style_count() {
		return shipping_style_count;
	}

	public void setShipping_style_count(String shipping_style_count) {
		this.shipping_style_count = shipping_style_count;
	}

	public String getShipping_goods_count() {
		return shipping_goods_count;
	}

	public void setShipping_goods_count(String shipping_goods_count) {
		this.shipping_goods_count = shipping_goods_count;
	}

	public String getShippinfo() {
		return shippinfo;
	}

	public void setShippinfo(String shippinfo) {
		this.shippinfo = shippinfo;
	}

	public String getPickupInfo() {
		return pickupInfo;
	}

	public void setPickupInfo(String pickupInfo) {
		this.pickupInfo = pickupInfo;
	}

	public String getShippStatus() {
		return shippStatus;
	}

	public void setShippStatus(String shippStatus) {
		this.shippStatus = shippStatus;
	}

	/**
	 * Android requires this static CREATOR to rebuild instances. createFromParcel hands the Parcel
	 * to the protected constructor, and newArray returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<ShipingInfoModel> CREATOR = new Creator<ShipingInfoModel>() {

		@Override
		public ShipingInfoModel[] newArray(int size) {
			return new ShipingInfoModel[size];
		}

		@Override
		public ShipingInfoModel createFromParcel(Parcel source) {
			return new ShipingInfoModel(source);
		}
	};
 

	/**
	 * Leaves every String and the goods list null, and checkbox_type at 0.
	 */
	public ShipingInfoModel() {
	}

	/**
	 * Reads must follow the order of writeToParcel exactly. If a field is added in one place but
	 * not at the same position in the other, every later field receives the wrong value.
	 */
	protected ShipingInfoModel(Parcel in) {
		shippingId = in.readString();
		orderId = in.readString();
		shipOrderNo = in.readString();
		shipCompanyId = in.readString();
		createTime = in.readString();
		updateTime = in.readString();
		type = in.readString();
		operatorId = in.readString();
		operatorName = in.readString();
		platId = in.readString();
		remark = in.readString();
		pickupTime = in.readString();
		shipCompanyName = in.readString();
		shipping_style_count = in.readString();
		shipping_goods_count = in.readString();
		shippinfo = in.readString();
		pickupInfo = in.readString();
		shippStatus = in.readString();
		otherCompany=in.readString();
		
		// A fresh list is created first because readList appends into the list it is given. As a
		// result, orderShipGoods is never null after unparceling.
		orderShipGoods=new ArrayList<>();
		// ShippingGoodsModel's class loader is passed so the stored items can be resolved back to
		// that class. They come back as deserialized copies, not the sender's instances.
		in.readList(orderShipGoods, ShippingGoodsModel.class.getClassLoader());
		checkbox_type = in.readInt();
	}


	/**
	 * Sets every field except checkbox_type, which keeps its initial 0. The goods list reference
	 * is stored as given, so later changes to that list by the caller show up here.
	 */
	public ShipingInfoModel(String shippingId, String orderId, String shipOrderNo, String shipCompanyId,
			String createTime, String updateTime, String type, String operatorId, String operatorName, String platId,
			String remark, String pickupTime, String shipCompanyName, String shipping_style_count,
			String shipping_goods_count, String shippinfo, String pickupInfo, String shippStatus, String otherCompany,
			ArrayList<ShippingGoodsModel> orderShipGoods) {
		this.shippingId = shippingId;
		this.orderId = orderId;
		this.shipOrderNo = shipOrderNo;
		this.shipCompanyId = shipCompanyId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.type = type;
		this.operatorId = operatorId;
		this.operatorName = operatorName;
		this.platId = platId;
		this.remark = remark;
		this.pickupTime = pickupTime;
		this.shipCompanyName = shipCompanyName;
		this.shipping_style_count = shipping_style_count;
		this.shipping_goods_count = shipping_goods_count;
		this.shippinfo = shippinfo;
		this.pickupInfo = pickupInfo;
		this.shippStatus = shippStatus;
		this.otherCompany = otherCompany;
		this.orderShipGoods = orderShipGoods;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order matches the read order in the Parcel constructor, one string per field.
		dest.writeString(shippingId);
		dest.writeString(orderId);
		dest.writeString(shipOrderNo);
		dest.writeString(shipCompanyId);
		dest.writeString(createTime); 
		dest.writeString(updateTime);
		dest.writeString(type);
		dest.writeString(operatorId);
		dest.writeString(operatorName);
		dest.writeString(platId);
		dest.writeString(remark);
		dest.writeString(pickupTime);
		dest.writeString(shipCompanyName);
		dest.writeString(shipping_style_count);
		dest.writeString(shipping_goods_count);
		dest.writeString(shippinfo);
		dest.writeString(pickupInfo);
		dest.writeString(shippStatus);
		dest.writeString(otherCompany);
		
		// writeList stores each goods item. ShippingGoodsModel implements Serializable, so Parcel
		// writes the items in serialized form. checkbox_type is written after the list to match
		// the read side.
		dest.writeList(orderShipGoods);
		dest.writeInt(checkbox_type);
		
	}

}
