/*
 * Pairs a tab position with whether pull-to-refresh should be enabled for that tab.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 下拉刷新
 */
public class PullRefreshEvent {
    public boolean canRefresh;
    public int tabPosition;

    public PullRefreshEvent(boolean canRefresh, int tabPosition) {
        this.canRefresh = canRefresh;
        this.tabPosition = tabPosition;
    }
}
