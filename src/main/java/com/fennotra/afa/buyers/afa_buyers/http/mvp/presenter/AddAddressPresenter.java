/*
 * Sends a new address to the server and tells the view once it succeeds; the reply body is
 * ignored.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddressModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddAddressView;

public class AddAddressPresenter extends BasePresenter<AddAddressView, Object> {
    private AddressModel model = new AddressModel();

    public void addAddress(String name,String tel,String areaIds,String area,String address){
        // Each argument is sent under its own key, and a repeated call puts the same keys into the
        // shared params again.
        model.set(view.getContext(), 20L,this);
        params.put("name",name);
        params.put("tel",tel);
        params.put("areaIds",areaIds);
        params.put("area",area);
        params.put("address",address);
        model.addAddress(params);
    }

    @Override
    public void onSuccess(Object data) {
        view.onAddAddressResult();
    }
}
