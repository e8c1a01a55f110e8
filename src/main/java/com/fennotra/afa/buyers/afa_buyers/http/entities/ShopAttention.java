/*
 * Describes one followed shop with its title, area, tags, logo and a short goods list, read by
 * Gson; it is not Parcelable. Equality and hashing use platId only, so collections treat two
 * entries for the same shop as one regardless of their other fields.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Followed shop with up to three goods; equality is by platId.
 */
public class ShopAttention {

    @SerializedName("platId")
    private String platId;
    @SerializedName("title")
    private String title;
    /**
     * Reads "shopArea" or "shop_area"; Gson writes "shopArea".
     */
    @SerializedName(value = "shopArea", alternate = {"shop_area"})
    private String shopArea;
    @SerializedName("platTag")
    private List<PlatTag> platTag;
    @SerializedName("logo")
    private String logo;
    @SerializedName("goodsList")
    private List<GoodsAttention> goodsList;

    public ShopAttention() {
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public List<PlatTag> getPlatTag() {
        return platTag;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<GoodsAttention> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsAttention> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopAttention that = (ShopAttention) o;
        // Two null platIds compare equal, and getClass excludes subclasses. For example, entries
        // with platId "5" but different goodsList sizes are equal, so removing one from a list by
        // value removes the first match.
        return platId != null ? platId.equals(that.platId) : that.platId == null;
    }

    @Override
    public int hashCode() {
        return platId != null ? platId.hashCode() : 0;
    }
}
