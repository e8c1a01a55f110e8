/*
 * View contract that adds one argument-free result callback to BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface DeleteAddressView extends BaseView {

    void onDeleteAddressResult();
}
