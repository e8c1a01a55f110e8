/*
 * Read-only snapshot of a shop's profile. Being Serializable it can be passed in an Intent or
 * Bundle, which also requires the ShopTagModel items in platTag to be serializable. Counts, the
 * average score and the follow flag are all Strings, so whoever shows them parses them.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import java.io.Serializable;
import java.util.List;

/**
 * Shop info of shop/platFormInfo as the old shop page and the complaint page read it (Gson).
 */
public class ShopInfoModel implements Serializable {
    /**
     * Field names copy the JSON keys, mixing camelCase and snake_case; renaming one stops Gson
     * from filling it.
     */
    private String platId;
    private String platName;
    private String platLogo;
    private String home_image;
    private String shop_area;
    private String notice;
    private String cname;
    private String tel;
    private String realTel;
    private String createTime;
    private String sold_num;
    private String update_goods_count;
    private String visited_num;
    private String average;
    private String comment_total;
    /**
     * Kept as a String, not a boolean; this class does not interpret its values.
     */
    private String is_shop_collection;
    private List<ShopTagModel> platTag;

    public String getPlatId() {
        return platId;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPlatLogo() {
        return platLogo;
    }

    public String getHome_image() {
        return home_image;
    }

    public String getShop_area() {
        return shop_area;
    }

    public String getNotice() {
        return notice;
    }

    public String getCname() {
        return cname;
    }

    public String getTel() {
        return tel;
    }

    public String getRealTel() {
        return realTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSold_num() {
        return sold_num;
    }

    public String getUpdate_goods_count() {
        return update_goods_count;
    }

    public String getVisited_num() {
        return visited_num;
    }

    public String getAverage() {
        return average;
    }

    public String getComment_total() {
        return comment_total;
    }

    public String getIs_shop_collection() {
        return is_shop_collection;
    }

    public List<ShopTagModel> getPlatTag() {
        return platTag;
    }
}
