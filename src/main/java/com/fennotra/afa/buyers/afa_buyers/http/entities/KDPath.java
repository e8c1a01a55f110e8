/*
 * Gson target for a tracking query: status and message describe the call, state describes the
 * shipment, and data is the ordered list of KDFlowPass steps. Unlike its steps, it is not
 * Parcelable.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * kuaidi100 query answer; code is the tracking number ("nu"), state "3" means signed.
 */
public class KDPath {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("state")
    private String state;
    /**
     * Both "nu" and "code" fill this field on reading; when Gson writes the object it uses "nu"
     * only.
     */
    @SerializedName(value = "nu", alternate = {"code"})
    private String code;
    /**
     * Stays null, not empty, when the response has no data key.
     */
    @SerializedName("data")
    private List<KDFlowPass> data;

    public KDPath() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<KDFlowPass> getData() {
        return data;
    }

    public void setData(List<KDFlowPass> data) {
        this.data = data;
    }
}
