/*
 * View contract whose one result callback takes no arguments and returns nothing.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface AddGoodsToCarView extends BaseView {

    void onAddGoodsToCarResult();
}
