/*
 * Fetches one address by its aId and passes the resulting AddressDetail to the view. Failures
 * reach the view through the base class's onFailure.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddressDetailModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddressDetailView;

public class AddressDetailPresenter extends BasePresenter<AddressDetailView, AddressDetail> {
    private AddressDetailModel model = new AddressDetailModel();

    public void getAddressDetail(String aId){
        // setView must already have run, since view.getContext() is read here.
        model.set(view.getContext(), 19L,this);
        params.put("aId",aId);
        model.getAddressDetail(params);
    }

    @Override
    public void onSuccess(AddressDetail data) {
        view.onAddressDetailResult(data);
    }
}
