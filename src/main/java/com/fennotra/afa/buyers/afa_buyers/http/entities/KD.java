/*
 * Gson target for a tracking-number lookup: num holds the number echoed back, and auto holds the
 * candidate companies, left null when the response omits that key.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * kuaidi100 autoComNum answer: tracking number and candidate companies.
 */
public class KD {

    @SerializedName("num")
    private String num;
    @SerializedName("auto")
    private List<KDCompany> auto;

    public KD() {
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<KDCompany> getAuto() {
        return auto;
    }
}
