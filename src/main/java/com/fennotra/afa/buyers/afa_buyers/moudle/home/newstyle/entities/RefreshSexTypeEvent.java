/*
 * Carries the tab position whose content should refresh after a male/female switch.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 刷新 男女切换
 */
public class RefreshSexTypeEvent {
    public int tabPosition;

    public RefreshSexTypeEvent(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
