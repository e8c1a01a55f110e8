/*
 * Holds one group of the cart as plain fields with get/set pairs and no logic: a title, an id, the
 * nested goods lists and a set of per-group values. Setters store what they are given and getters
 * return it unchanged, null included, with no validation.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model;

public class CartListModel {
    private String title;
    private String platId;
    /**
     * The only field that is not a String; it splits this group's goods into the available and
     * unavailable lists held by GoodsListModel.
     */
    private GoodsListModel goodsList;
    /**
     * This value and the rest below are kept as Strings, so any arithmetic or comparison has to
     * parse them first; the class itself never checks their format.
     */
    private String subTotal;
    private String styleNum;
    private String subNum;
    private String tranFee;
    private String subCouponPrice;
    private String subMainPrice;
    private String couponId;
    private String isShopRule;
    private String reson;
    private String wholeSale;
    private String isHaveCoupon;

    public String getIsHaveCoupon() {
        return isHaveCoupon;
    }

    public void setIsHaveCoupon(String isHaveCoupon) {
        this.isHaveCoupon = isHaveCoupon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public GoodsListModel getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsListModel goodsList) {
        this.goodsList = goodsList;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getStyleNum() {
        return styleNum;
    }

    public void setStyleNum(String styleNum) {
        this.styleNum = styleNum;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public String getSubCouponPrice() {
        return subCouponPrice;
    }

    public void setSubCouponPrice(String subCouponPrice) {
        this.subCouponPrice = subCouponPrice;
    }

    public String getSubMainPrice() {
        return subMainPrice;
    }

    public void setSubMainPrice(String subMainPrice) {
        this.subMainPrice = subMainPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getIsShopRule() {
        return isShopRule;
    }

    public void setIsShopRule(String isShopRule) {
        this.isShopRule = isShopRule;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getWholeSale() {
        return wholeSale;
    }

    public void setWholeSale(String wholeSale) {
        this.wholeSale = wholeSale;
    }
}
