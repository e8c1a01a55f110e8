/*
 * Reports through Pullable whether the scroll view shows the first or the last pixel of its single
 * child.
 */
package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.calrilor.pullrefreshview.utils.Pullable;

/**
 * A ScrollView that a PullRefreshLayout can pull at its top and bottom.
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isGetTop() {
        return getScrollY() <= 0;
    }

    @Override
    public boolean isGetBottom() {
        // With no child there is nothing to scroll, so the bottom counts as reached.
        if (getChildCount() == 0) {
            return true;
        }
        // The furthest scroll is child height minus view height: child 1500, view 600 gives 900,
        // so a scrollY of 900 is the bottom.
        return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
