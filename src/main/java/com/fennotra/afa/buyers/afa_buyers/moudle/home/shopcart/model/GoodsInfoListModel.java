/*
 * Describes one cart goods entry as plain fields with get/set pairs and no logic, extending
 * BaseModel. GoodsItemView reads it to draw a row. goodsId keys the click callbacks and the
 * edit-mode marks, isSelect and status pick images and a notice, and proName, proSn, fixedPrice
 * and thumb fill the text and image. skuInfo supplies the sub-rows.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.StairsPrice;
import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;

import java.util.List;

public class GoodsInfoListModel extends BaseModel{
    /**
     * GoodsItemView uses this as the identity of the goods in callbacks and in its edit-mode list,
     * so two entries with equal ids are treated as one there.
     */
    private String goodsId;
    private String proName;
    private String proNum;
    private String proSn;
    private String iPrice;
    private String discount;
    private String mPrice;
    private String platId;
    private String isWholeSale;
    private String showLevel;
    private String fixedPrice;
    private String thumb;
    /**
     * GoodsItemView only tests for "2", which shows the row's notice text; a null status throws
     * when a row is built.
     */
    private String status;
    private StairsPrice stairsPrice;
    private String  statusRemark;
    /**
     * GoodsItemView compares this as a string, where "1" means selected and "0" means not; it must
     * be non-null when a row is built.
     */
    private String  isSelect;
    private List<AttrsModel> attrs;
    /**
     * GoodsItemView iterates this to build one sub-row per entry, so it must be non-null when a
     * row is built; an empty list gives a row with no SKU lines.
     */
    private List<SkuInfoModel> skuInfo;
    private String minSkuNum;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getProSn() {
        return proSn;
    }

    public void setProSn(String proSn) {
        this.proSn = proSn;
    }

    /**
     * The accessor names capitalise the first letter of iPrice and mPrice, giving getIPrice and
     * getMPrice.
     */
    public String getIPrice() {
        return iPrice;
    }

    public void setIPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMPrice() {
        return mPrice;
    }

    public void setMPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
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

    public String getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(String fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StairsPrice getStairsPrice() {
        return stairsPrice;
    }

    public void setStairsPrice(StairsPrice stairsPrice) {
        this.stairsPrice = stairsPrice;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public List<AttrsModel> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsModel> attrs) {
        this.attrs = attrs;
    }

    public List<SkuInfoModel> getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(List<SkuInfoModel> skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getMinSkuNum() {
        return minSkuNum;
    }

    public void setMinSkuNum(String minSkuNum) {
        this.minSkuNum = minSkuNum;
    }
}
