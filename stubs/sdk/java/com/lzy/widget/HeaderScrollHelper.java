/*
 * Stand-in for the HeaderViewPager widget library (com.lzy.widget), which no registry still
 * serves: holds the interface a page implements to name the list HeaderViewPager scrolls with.
 */
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {

        View getScrollableView();
    }
}
