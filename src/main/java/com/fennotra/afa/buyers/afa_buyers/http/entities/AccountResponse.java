/*
 * Extends the generic BaseResponse with the defaultAddress object, which Gson fills into
 * addressDetail next to whatever payload T the base class carries.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

public class AccountResponse<T> extends BaseResponse<T>{

    @SerializedName("defaultAddress")
    private AddressDetail addressDetail;

    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }
}
