/*
 * View contract whose one result callback takes no arguments, layered on BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface AddAddressView extends BaseView {

    void onAddAddressResult();
}
