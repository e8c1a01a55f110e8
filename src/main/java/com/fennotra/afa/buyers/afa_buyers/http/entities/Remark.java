/*
 * Pairs a shop id with the buyer's message for that shop; Gson writes it with the keys "platId"
 * and "message".
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Buyer message to one shop, sent as JSON in order/addOrder remarkList.
 */
public class Remark {

    @SerializedName("platId")
    private String platId;
    @SerializedName("message")
    private String message;

    public Remark() {
    }

    /**
     * Convenience constructor for building one entry per shop; the no-arg constructor leaves both
     * fields null.
     */
    public Remark(String platId, String message) {
        this.platId = platId;
        this.message = message;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
