/*
 * Read-only record of one viewed goods item, filled once through the ten-argument constructor. All
 * parameters are Strings in field order, so swapping two compiles but mislabels the data.
 * goodsIsShow is stored but has no getter, so nothing outside this class reads it.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model;

/**
 * One browsed goods of user/getGoodsViewLog (footprints), built field by field from the JSON.
 */
public class FootprintGoodModel {
    private String goodsIsShow;
    private String phone;
    private String goodsId;
    private String min;
    private String max;
    private String thumb;
    private String proName;
    private String groupDate;
    private String platName;
    private String share_url;

    public FootprintGoodModel(String goodsIsShow, String phone, String goodsId, String min, String max,
                              String thumb, String proName, String groupDate, String platName, String share_url) {
        // Arguments are kept as given; a null passed in comes back unchanged from its getter.
        this.goodsIsShow = goodsIsShow;
        this.phone = phone;
        this.goodsId = goodsId;
        this.min = min;
        this.max = max;
        this.thumb = thumb;
        this.proName = proName;
        this.groupDate = groupDate;
        this.platName = platName;
        this.share_url = share_url;
    }

    public String getPhone() {
        return phone;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getThumb() {
        return thumb;
    }

    public String getProName() {
        return proName;
    }

    public String getGroupDate() {
        return groupDate;
    }

    public String getPlatName() {
        return platName;
    }

    public String getShare_url() {
        return share_url;
    }
}
