/*
 * View contract whose single callback receives one CartGoods object, extending BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.CartGoods;

public interface ShowCartGoodsView extends BaseView {

    void onShowCartGoodsResult(CartGoods cartGoods);
}
