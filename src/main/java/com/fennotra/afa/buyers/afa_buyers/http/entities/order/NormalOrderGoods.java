package com.fennotra.afa.buyers.afa_buyers.http.entities.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Goods line of a sub-order in the order list; specs maps a label to its value.
 */
public class NormalOrderGoods implements Parcelable {

    @SerializedName("productId")
    private String productId;
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("isSend")
    private String isSend;
    @SerializedName("price")
    private String price;
    @SerializedName("proName")
    private String proName;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("goods_exist")
    private String goods_exist;
    @SerializedName("goodsSn")
    private String goodsSn;
    @SerializedName("goodsNum")
    private String goodsNum;
    @SerializedName("specs")
    private Map<String, String> specs;

    public NormalOrderGoods() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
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

    public Map<String, String> getSpecs() {
        return specs;
    }

    public void setSpecs(Map<String, String> specs) {
        this.specs = specs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.goodsId);
        dest.writeString(this.isSend);
        dest.writeString(this.price);
        dest.writeString(this.proName);
        dest.writeString(this.thumb);
        dest.writeString(this.goods_exist);
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsNum);
        dest.writeMap(this.specs);
    }

    protected NormalOrderGoods(Parcel in) {
        this.productId = in.readString();
        this.goodsId = in.readString();
        this.isSend = in.readString();
        this.price = in.readString();
        this.proName = in.readString();
        this.thumb = in.readString();
        this.goods_exist = in.readString();
        this.goodsSn = in.readString();
        this.goodsNum = in.readString();
        this.specs = new HashMap<String, String>();
        in.readMap(this.specs, String.class.getClassLoader());
    }

    public static final Creator<NormalOrderGoods> CREATOR = new Creator<NormalOrderGoods>() {
        @Override
        public NormalOrderGoods createFromParcel(Parcel source) {
            return new NormalOrderGoods(source);
        }

        @Override
        public NormalOrderGoods[] newArray(int size) {
            return new NormalOrderGoods[size];
        }
    };
}
