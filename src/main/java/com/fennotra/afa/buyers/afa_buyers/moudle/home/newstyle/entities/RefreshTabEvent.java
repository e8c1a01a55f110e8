/*
 * Carries the position of the tab to refresh.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 刷新Tab
 */
public class RefreshTabEvent {
    public int tabPosition;

    public RefreshTabEvent(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
