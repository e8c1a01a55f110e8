/*
 * View contract whose single callback receives a shop id as a plain String.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface AttentShopView extends BaseView {
    void onAttentShopResult(String shopId);
}
