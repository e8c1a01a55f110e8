/*
 * Holds one goods category of a supplier: its name, id, logo, goods count and platform id, all as
 * strings. Unlike the other models here, it does not extend BaseModel.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

/**
 *
 * 供应商所属商品类目 实体类
 */
public class PlatCateModel {

    private String goodsCount;
    private String cName;
    private String cateId;
    private String cLogo;
    private String platId;

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Accessors are named getCName and getCLogo with a capital letter, while the fields start
     * lowercase.
     */
    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCLogo() {
        return cLogo;
    }

    public void setCLogo(String cLogo) {
        this.cLogo = cLogo;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }
}
