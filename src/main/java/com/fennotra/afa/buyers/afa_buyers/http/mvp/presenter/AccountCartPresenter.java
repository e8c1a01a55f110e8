/*
 * Requests the account cart for one shipping type and hands the parsed AccountCart to the view.
 * The caller must call setView first, because the request reads the view's context.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AccountCart;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AccountCartModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AccountCartView;

public class AccountCartPresenter extends BasePresenter<AccountCartView, AccountCart> {
    /**
     * These are the values meant for the shippingType argument, which is sent under the key
     * shipping_type.
     */
    public static final String DELIVERY = "delivery";
    public static final String SHIPPING = "shipping";
    private AccountCartModel model = new AccountCartModel();

    public void getAccountCartList(String shippingType) {
        model.set(view.getContext(), 17L, this);
        params.put("shipping_type", shippingType);
        model.getAccountCartList(params);
    }

    @Override
    public void onSuccess(AccountCart data) {
        view.onAccountCartResult(data);
    }
}
