/*
 * Read-only holder for server-signed payment parameters. Only getters exist, so Gson
 * deserialization is the only thing that fills the values, and code can pass them on exactly as
 * received.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Server-signed Alipay order parameters.
 */
public class AlipayParams {

    @SerializedName("partner")
    private String partner;
    /**
     * The snake_case field names follow the JSON keys, and the getters keep that form, such as
     * getSeller_id.
     */
    @SerializedName("seller_id")
    private String seller_id;
    @SerializedName("out_trade_no")
    private String out_trade_no;
    @SerializedName("subject")
    private String subject;
    @SerializedName("body")
    private String body;
    @SerializedName("total_fee")
    private String total_fee;
    /**
     * Gson accepts either notifyUrl or notify_url; if a reply carries both, it keeps whichever one
     * appears last.
     */
    @SerializedName(value = "notifyUrl", alternate = {"notify_url"})
    private String notifyUrl;
    /**
     * The signature as the server delivered it; nothing in this class recomputes or checks it.
     */
    @SerializedName("sign")
    private String sign;

    public AlipayParams() {
    }

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }
}
