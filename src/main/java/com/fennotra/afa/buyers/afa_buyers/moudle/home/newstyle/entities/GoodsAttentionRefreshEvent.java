/*
 * Carries platform ids and whether they are now followed; with no ids passed, platIds is an empty
 * array, not null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 平台关注
 */
public class GoodsAttentionRefreshEvent {
    public String[] platIds;
    public boolean isAttention;

    public GoodsAttentionRefreshEvent(boolean isAttention, String... ids) {
        platIds = ids;
        this.isAttention = isAttention;
    }
}
