/*
 * Extends BaseView with a single result callback that carries no data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

public interface EditAddressView extends BaseView {

    void onEditAddressResult();
}
