/*
 * Holds the session data from login-style calls as plain mutable strings: token, open id, profile
 * fields and IM credentials. It is not Parcelable, and any field whose key is absent from the
 * response stays null.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Session returned by the login-type user endpoints; phone and password are set locally from the
 * login form.
 */
public class LoginResult {

    @SerializedName("token")
    private String token;
    /**
     * Filled from either "openid" or "openId"; getOpenid and getOpenId below both return it, so
     * callers using either spelling see the same value.
     */
    @SerializedName(value = "openid", alternate = {"openId"})
    private String openid;
    @SerializedName("nickName")
    private String nickName;
    /**
     * The key order is the reverse of LeaveMessage: "headimgUrl" is primary here, so Gson
     * serializes under that spelling.
     */
    @SerializedName(value = "headimgUrl", alternate = {"headImgUrl"})
    private String headimgUrl;
    @SerializedName("imAccount")
    private String imAccount;
    @SerializedName("imPassword")
    private String imPassword;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("phone")
    private String phone;
    @SerializedName("password")
    private String password;

    public LoginResult() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Alias of getOpenid, returning the same field.
     */
    public String getOpenId() {
        return openid;
    }
}
