package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat login code exchanged for the third-party openid and its access token.
 */
public class WxOpenIdResult {

    @SerializedName(value = "openId", alternate = {"openid"})
    private String openId;
    @SerializedName(value = "token", alternate = {"access_token"})
    private String token;

    public WxOpenIdResult() {
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
