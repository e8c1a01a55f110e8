/*
 * Deletes an address by id and, on success, signals the view without passing any data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddressModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.DeleteAddressView;

public class DeleteAddressPresenter extends BasePresenter<DeleteAddressView, Object> {

    private AddressModel model = new AddressModel();

    /**
     * Sends the delete request for the given aId through the model's deleteAddress.
     */
    public void addAddress(String aId) {
        model.set(view.getContext(), 20l, this);
        params.put("aId", aId);
        model.deleteAddress(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onDeleteAddressResult();
    }
}
