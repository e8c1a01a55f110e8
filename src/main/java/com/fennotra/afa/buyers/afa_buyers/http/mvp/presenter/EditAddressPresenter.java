/*
 * Edits an existing address by sending six fields, including the address id, and tells the view
 * without any data once the model reports success.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddressModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.EditAddressView;

public class EditAddressPresenter extends BasePresenter<EditAddressView, Object> {

    private AddressModel model = new AddressModel();

    public void editAddress(String name, String tel, String areaIds, String area, String address, String aId) {
        // Uses the same model class and the same long value as the address delete presenter.
        model.set(view.getContext(), 20l, this);
        params.put("name", name);
        params.put("tel", tel);
        params.put("areaIds", areaIds);
        params.put("area", area);
        params.put("address", address);
        params.put("aId", aId);
        model.editAddress(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onEditAddressResult();
    }

}
