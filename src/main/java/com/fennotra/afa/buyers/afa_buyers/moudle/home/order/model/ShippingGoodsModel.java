/*
 * Describes one item inside a shipment: object and goods ids, name, item number, stock count,
 * price, image, plus existence and sent flags and spec strings. It also carries a checked flag
 * used for item selection. It implements Serializable so ShipingInfoModel can write lists of it
 * into a Parcel. Apart from the two constructors, every member is a plain getter or setter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShippingGoodsModel implements Serializable {
	/**
	 * Fixes the stream version at 1L so the serialized form written into a Parcel is accepted when
	 * read back. Changing it makes streams written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String objectId;       //从后台查出对象id
	private String goodsId;
	private String goods_name; //名字
	private String goods_sn; //货号
	private String goods_num; //商品库存数量
	private String goods_price; //商品价格
	private String goods_img; //图片
	private String goods_exist; //商品是否存在
	private String is_send;
	private ArrayList<String> specs; 
	
	/**
	 * Defaults to true, so every new item starts checked. The field is not transient, so its value
	 * survives serialization.
	 */
	private boolean isChecked=true;
	public String getGoods_exist() {
		return goods_exist;
	}
	public String getIs_send() {
		return is_send;
	}
	public void setIs_send(String is_send) {
		this.is_send = is_send;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setGoods_exist(String goods_exist) {
		this.goods_exist = goods_exist;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller alter this object.
	 */
	public ArrayList<String> getSpecs() {
		return specs;
	}
	public ShippingGoodsModel() {
		 
	}
	 
	/**
	 * Assigns every data field but leaves isChecked at its default true. The specs list is stored
	 * by reference.
	 */
	public ShippingGoodsModel(String objectId, String goodsId, String goods_name, String goods_sn, String goods_num,
			String goods_price, String goods_img, String goods_exist, String is_send,ArrayList<String> specs) {
		this.objectId = objectId;
		this.goodsId = goodsId;
		this.goods_name = goods_name;
		this.goods_sn = goods_sn;
		this.goods_num = goods_num;
		this.goods_price = goods_price;
		this.goods_img = goods_img;
		this.goods_exist = goods_exist;
		this.is_send = is_send;
		this.specs=specs;
	}

	public String getObjectId() {
		return objectId;
	}
 

	@Override
	public String toString() {
		return "GoodsDetailModel [objectId=" + objectId + ", goodsId=" + goodsId + ", goods_name=" + goods_name
				+ ", goods_sn=" + goods_sn + ", goods_num=" + goods_num + ", goods_price=" + goods_price
				+ ", goods_img=" + goods_img + ", goods_exist=" + goods_exist + ", specs=" + specs + "]";
	}
	public void setSpecs(ArrayList<String> specs) {
		this.specs = specs;
	}
	public String getGoods_sn() {
		return goods_sn;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_num() {
		return goods_num;
	}
	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}
	
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	
}
