/*
 * Answers the Pullable edge checks for the list from its visible positions and the first or last
 * child's edges against the padding.
 */
package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calrilor.pullrefreshview.utils.Pullable;

/**
 * A LoadMoreListView that a PullRefreshLayout can pull at its top and bottom.
 */
public class PullableListView extends LoadMoreListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isGetTop() {
        // With no items or no laid-out child, both edges count as reached, so either pull may
        // start.
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        // Top needs position 0 showing and its top at or below the top padding.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean isGetBottom() {
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        // Bottom needs the last position showing and its bottom not below the bottom padding.
        return getLastVisiblePosition() == getCount() - 1 && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
