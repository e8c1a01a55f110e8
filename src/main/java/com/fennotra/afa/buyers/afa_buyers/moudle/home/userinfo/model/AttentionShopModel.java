package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model;

/**
 * A followed shop of the legacy followed-shops list (Gson); ischeck marks it in edit mode.
 */
public class AttentionShopModel {
    private String platId;
    private boolean ischeck;

    public String getPlatId() {
        return platId;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
