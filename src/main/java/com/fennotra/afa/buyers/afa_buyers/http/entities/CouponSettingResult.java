/*
 * Wraps one server setting flag as a string. A missing key leaves enable null rather than false,
 * so callers compare its text.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * common/getCommonSetting: enable "1" shows the coupon row.
 */
public class CouponSettingResult {

    @SerializedName("enable")
    private String enable;

    public CouponSettingResult() {
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
