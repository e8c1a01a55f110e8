/*
 * Marks one address as the default through AddressModel and notifies the view when the call
 * succeeds.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddressModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.SetDefaultAddressView;

public class SetDefaultAddressPresenter extends BasePresenter<SetDefaultAddressView, Object> {
    private AddressModel model = new AddressModel();

    public void setDefaultAddress(String aId) {

        model.set(view.getContext(), 20L, this);
        params.put("aId",aId);
        model.setDefaultAddress(params);

    }

    @Override
    public void onSuccess(Object data) {
        // The view gets no data; success alone is the signal.
        view.onSetDefaultAddressResult();
    }
}
