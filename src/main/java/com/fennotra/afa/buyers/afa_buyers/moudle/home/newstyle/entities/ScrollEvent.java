/*
 * Reports a vertical scroll offset together with the ObservableListView it came from, so a
 * receiver can tell lists apart or read the list directly.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * 滑动事件
 */
public class ScrollEvent {
    public int scrollY;
    public ObservableListView mListView;

    public ScrollEvent(int scrollY, ObservableListView listView) {
        this.scrollY = scrollY;
        this.mListView = listView;
    }

}
