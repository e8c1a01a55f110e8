/*
 * Holds the single transaction number returned for a bank-card payment. Gson fills it from either
 * the serialNum or the tn key.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * UnionPay transaction number (tn).
 */
public class BankPaySerialNum {

    @SerializedName(value = "serialNum", alternate = {"tn"})
    private String serialNum;

    public BankPaySerialNum() {
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
