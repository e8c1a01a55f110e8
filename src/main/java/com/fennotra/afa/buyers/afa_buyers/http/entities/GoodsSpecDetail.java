/*
 * Describes one product variant: its colour, size and a stock string from the server, plus an int
 * count picked locally. equals and hashCode compare productId only. A list can therefore find an
 * entry through a fresh object holding just the productId, and changing count never changes
 * identity.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One SKU of a goods; count is the quantity picked locally. Equality is by productId.
 */
public class GoodsSpecDetail {

    @SerializedName("productId")
    private String productId;
    @SerializedName("color")
    private String color;
    @SerializedName("size")
    private String size;
    @SerializedName("stock")
    private String stock;
    /**
     * Has no annotation, but Gson would still fill it from a count key; otherwise it starts at 0.
     */
    private int count;

    public GoodsSpecDetail() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * stock stays a string with no setter, so parse it before comparing it with count.
     */
    public String getStock() {
        return stock;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsSpecDetail that = (GoodsSpecDetail) o;
        return productId != null ? productId.equals(that.productId) : that.productId == null;
    }

    @Override
    public int hashCode() {
        return productId != null ? productId.hashCode() : 0;
    }
}
