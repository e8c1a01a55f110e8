package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Candidate courier company of a tracking number.
 */
public class KDCompany {

    @SerializedName("comCode")
    private String comCode;

    public KDCompany() {
    }

    public String getComCode() {
        return comCode;
    }
}
