/*
 * Read-only holder for one shop card: id, name, logo, area, latest publish text, tags and some of
 * its goods. Fields keep the JSON key spelling, shop_area and lastest_pub included, because Gson
 * matches by field name; renaming one leaves it null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;
import java.util.List;

/**
 * A shop card of the legacy hot-shop and shop-search lists (Gson).
 */
public class HotshopModel extends BaseModel {
    private String platId;
    private String platName;
    private String platLogo;
    private String shop_area;
    private String lastest_pub;
    private List<ShopTagModel> platTag;
    private List<GoodsInfoModel> goodsList;

    public String getPlatId() {
        return platId;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPlatLogo() {
        return platLogo;
    }

    public String getShop_area() {
        return shop_area;
    }

    public String getLastest_pub() {
        return lastest_pub;
    }

    public List<ShopTagModel> getPlatTag() {
        return platTag;
    }

    public List<GoodsInfoModel> getGoodsList() {
        return goodsList;
    }
}
