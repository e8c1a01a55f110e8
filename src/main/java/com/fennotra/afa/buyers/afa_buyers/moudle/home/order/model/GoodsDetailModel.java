/*
 * Holds one order line item as nine strings plus a list of strings, filled in one step by the
 * constructor and then read or changed through a getter and setter per field. No value is parsed,
 * checked or derived. Price, quantity and the flag fields stay exactly as the caller passed them,
 * and null is accepted everywhere. OrderDetailModel and OrderModel keep lists of these objects, so
 * this class's toString output also appears inside theirs.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能: 商品详情
 */
public class GoodsDetailModel implements Serializable {
    /**
     * Fixed at 1L so the serialization runtime does not compute an ID from the class shape.
     * Changing this number makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 产品 id
     */
    private String productId;
    /**
     * 1-表示为预售商品，其它表示为到货后发货(到货通知)，
     */
    private String isSend;
    /**
     * 商品ID
     */
    private String goodsId;
    /**
     * 产品售价
     */
    private String price;
    /**
     * 产品名称
     */
    private String proName;
    /**
     * 产品图片
     */
    private String thumb;
    /**
     * 产品是否有效 0无效，1有效
     */
    private String goods_exist;
    /**
     * 产品货号
     */
    private String goodsSn;
    /**
     * 购买数量
     */
    private String goodsNum;
    /**
     * 产品属性
     */
    private ArrayList<String> specs;

    /**
     * The parameter order differs from the field order: specs comes first, then productId through
     * goodsNum. Nine of the ten parameters are String, so swapping two of them, such as price and
     * goodsNum, still compiles and silently stores the wrong values.
     */
    public GoodsDetailModel(ArrayList<String> specs, String productId, String isSend, String goodsId,
                            String price,
                            String proName, String thumb, String goods_exist, String goodsSn, String
                                    goodsNum) {
        // Stores the caller's list reference itself. Later adds or removes on that list by the
        // caller show up in this object, and the reverse is also true.
        this.specs = specs;
        this.productId = productId;
        this.isSend = isSend;
        this.goodsId = goodsId;
        // Price and goodsNum are kept as text, and nothing here turns them into numbers. Any
        // arithmetic, and handling of empty or non-numeric text, is left to whoever reads them.
        this.price = price;
        this.proName = proName;
        this.thumb = thumb;
        this.goods_exist = goods_exist;
        this.goodsSn = goodsSn;
        this.goodsNum = goodsNum;
    }

    /**
     * Prints every field, including specs. Specs is printed through ArrayList's own formatting, so
     * a list holding "red" and "XL" shows as specs=[red, XL]. A null field prints as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "GoodsDetailModel{" +
                "productId='" + productId + '\'' +
                ", isSend='" + isSend + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", price='" + price + '\'' +
                ", proName='" + proName + '\'' +
                ", thumb='" + thumb + '\'' +
                ", goods_exist='" + goods_exist + '\'' +
                ", goodsSn='" + goodsSn + '\'' +
                ", goodsNum='" + goodsNum + '\'' +
                ", specs=" + specs +
                '}';
    }

    /**
     * A static accessor for the fixed serialization ID above. It always returns 1L.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGoods_exist() {
        return goods_exist;
    }

    public void setGoods_exist(String goods_exist) {
        this.goods_exist = goods_exist;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object's
     * specs.
     */
    public ArrayList<String> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<String> specs) {
        this.specs = specs;
    }

}
