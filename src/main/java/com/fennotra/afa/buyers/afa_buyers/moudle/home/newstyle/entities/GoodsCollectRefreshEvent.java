/*
 * Carries goods ids with their new collected state; with no ids passed, goodsIds is an empty
 * array, not null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 商品收藏事件
 */
public class GoodsCollectRefreshEvent {
    public String[] goodsIds;
    public boolean isCollect;

    public GoodsCollectRefreshEvent(boolean isCollect, String... goodsIds) {
        this.goodsIds = goodsIds;
        this.isCollect = isCollect;
    }
}
