/*
 * Carries the data of one goods listing: its ids, name, serial, number, thumbnail, several price
 * forms, display flags, publish time and platform. Every value except fixedPrice is a plain
 * string, so callers parse numbers and flags themselves before any arithmetic or comparison. The
 * class holds no logic, and each field is reached only through its getter and setter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

/**
 *  获取商品信息 实体类
 */
public class GoodsInfoModel extends BaseModel{
    private String goods_id;
    private String proName;
    private String proSn;
    private String proNum;
    private String thumb;
    private String mPrice;
    private String iPrice;
    /**
     * The only nested object; its price parts live in FixPriceModel rather than in a string here.
     */
    private FixPriceModel fixedPrice;
    /**
     * A single string, not a list; any structure inside it is left to the code that reads it.
     */
    private String stairsPrice;
    /**
     * A flag kept as text, so compare it as a string rather than as a boolean.
     */
    private String isWholeSale;
    private String showLevel;
    private String pubTime;
    private String isshow;
    /**
     * Kept beside pubTime as a separate string; the setters never derive one from the other.
     */
    private String pub_time_str;
    private String platId;

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    /**
     * An ordinary private field that happens to be declared after its accessors; its placement has
     * no effect.
     */
    private String platName;

    public String getPub_time_str() {
        return pub_time_str;
    }

    public void setPub_time_str(String pub_time_str) {
        this.pub_time_str = pub_time_str;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProSn() {
        return proSn;
    }

    public void setProSn(String proSn) {
        this.proSn = proSn;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Accessor names keep the lowercase letter after get; renaming them changes the method names
     * every caller uses.
     */
    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getiPrice() {
        return iPrice;
    }

    public void setiPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public FixPriceModel getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(FixPriceModel fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getStairsPrice() {
        return stairsPrice;
    }

    public void setStairsPrice(String stairsPrice) {
        this.stairsPrice = stairsPrice;
    }

    public String getIsWholeSale() {
        return isWholeSale;
    }

    public void setIsWholeSale(String isWholeSale) {
        this.isWholeSale = isWholeSale;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }
}
