/*
 * Splits goods entries into two lists, available and unavailable, with plain get/set pairs; either
 * list is null until it is set.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.model;

import java.util.List;

public class GoodsListModel {
    /**
     * Both lists hold GoodsInfoListModel, the type from which GoodsItemView draws one row.
     */
    private List<GoodsInfoListModel> availableGoods;
    private List<GoodsInfoListModel> unavailableGoods;

    public List<GoodsInfoListModel> getAvailableGoods() {
        return availableGoods;
    }

    public void setAvailableGoods(List<GoodsInfoListModel> availableGoods) {
        this.availableGoods = availableGoods;
    }

    public List<GoodsInfoListModel> getUnavailableGoods() {
        return unavailableGoods;
    }

    public void setUnavailableGoods(List<GoodsInfoListModel> unavailableGoods) {
        this.unavailableGoods = unavailableGoods;
    }
}
