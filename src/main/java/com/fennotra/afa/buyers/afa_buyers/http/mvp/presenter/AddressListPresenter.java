/*
 * Loads one page of saved addresses and passes the list to the view, which gets only the list and
 * no paging info.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.AddressListModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.AddressListView;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListView, List<AddressDetail>> {
    private AddressListModel model = new AddressListModel();

    public void getAddressList(int page){
        model.set(view.getContext(), 22L,this);
        // The page number is sent as text, so page 1 goes out as "1".
        params.put("page",""+page);
        model.getAddressList(params);
    }

    @Override
    public void onSuccess(List<AddressDetail> data) {
        view.onAddressListResult(data);
    }
}
