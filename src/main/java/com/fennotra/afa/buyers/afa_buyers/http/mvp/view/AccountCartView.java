/*
 * Single-callback view contract that receives an AccountCart, plus BaseView's inherited members.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountCart;

public interface AccountCartView extends BaseView {

    void onAccountCartResult(AccountCart accountCart);
}
