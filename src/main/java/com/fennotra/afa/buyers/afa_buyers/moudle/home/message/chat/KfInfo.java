/*
 * A plain holder that Gson fills by field name, since no field has @SerializedName; renaming a
 * field stops that field from being parsed.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

/**
 * A customer-service account's display info from im/getKfInfoList (Gson).
 */
public class KfInfo {
    private String account;
    private String logo;
    private String nickName;

    public String getAccount() {
        return account;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }
}
