/*
 * View contract that receives AddressDetail entries as a List through its one callback, beside
 * BaseView's members.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;

import java.util.List;

public interface AddressListView extends BaseView {

    void onAddressListResult(List<AddressDetail> addressDetails);
}
