/*
 * Holds only the orderId string from the reply; Gson ignores any other keys in the data object.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Main order created by order/addOrder.
 */
public class CommitOrderResult {

    @SerializedName("orderId")
    private String orderId;

    public CommitOrderResult() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
