/*
 * Single-callback view contract that receives one AddressDetail, on top of BaseView's members.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AddressDetail;

public interface AddressDetailView extends BaseView {

    void onAddressDetailResult(AddressDetail addressDetail);
}
