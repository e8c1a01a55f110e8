/*
 * Holds six strings describing one plat: id, name, logo, market, store and tag picture. They are
 * set all at once by the constructor and then read or replaced through plain accessors, with no
 * validation. No serialVersionUID is declared, so the serialization runtime derives one from the
 * class structure, and any change to the members changes it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model;

import java.io.Serializable;

/**
 * 功能：单个站点信息的Bean
 */
public class PlatInfo implements Serializable {

    /**
     * 站点ID
     */
    private String platId;
    /**
     * 站点名称
     */
    private String platName;
    /**
     * 站点图
     */
    private String platLogo;
    /**
     * 市场号
     */
    private String market;
    /**
     * 门店号
     */
    private String store;
    /**
     * 标签图片
     */
    private String tagPic;


    /**
     * The argument order matches the field declaration order, ending with tagPic. All six
     * parameters are String, so a swapped pair such as market and store compiles and is stored as
     * passed.
     */
    public PlatInfo(String platId, String platName, String platLogo,
                    String market, String store, String tagPic) {
        this.platId = platId;
        this.platName = platName;
        this.platLogo = platLogo;
        this.market = market;
        this.store = store;
        this.tagPic = tagPic;
    }

    /**
     * Prints all six fields in declaration order, and any null value appears as 'null'.
     */
    @Override
    public String toString() {
        return "PlatInfo{" +
                "platId='" + platId + '\'' +
                ", platName='" + platName + '\'' +
                ", platLogo='" + platLogo + '\'' +
                ", market='" + market + '\'' +
                ", store='" + store + '\'' +
                ", tagPic='" + tagPic + '\'' +
                '}';
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getPlatLogo() {
        return platLogo;
    }

    public void setPlatLogo(String platLogo) {
        this.platLogo = platLogo;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
