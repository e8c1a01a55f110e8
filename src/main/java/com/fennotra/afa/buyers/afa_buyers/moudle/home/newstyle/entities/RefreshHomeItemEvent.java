/*
 * Carries a single position, used to refresh one item of the home adapter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 刷新HomeAdapter
 **/
public class RefreshHomeItemEvent {
    public int position;

    public RefreshHomeItemEvent(int position) {
        this.position = position;
    }
}
