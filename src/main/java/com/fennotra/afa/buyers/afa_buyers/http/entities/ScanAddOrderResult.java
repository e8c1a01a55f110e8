/*
 * Gson target holding the created order's id and a nested AlipayParams object. params has only a
 * getter, so it is set only by deserialization and stays null when absent.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Scan order created by scan_order/addScanOrder with its Alipay parameters.
 */
public class ScanAddOrderResult {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("params")
    private AlipayParams params;

    public ScanAddOrderResult() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public AlipayParams getParams() {
        return params;
    }
}
