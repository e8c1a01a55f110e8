/*
 * Data model for a collected goods entry. It extends GoodsInfoModel with the goods id, the follow
 * id that cancel-follow calls need, and a selection flag, all read and written through plain
 * getters and setters.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.GoodsInfoModel;

import java.io.Serializable;

public class GoodsCollectionModel extends GoodsInfoModel implements Serializable{
    // 商品id
    private String goodsId;
    private String fId; //关注id 即取消关注等需要的参数在这里

    // 是否已选择
    private boolean isCheck;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
