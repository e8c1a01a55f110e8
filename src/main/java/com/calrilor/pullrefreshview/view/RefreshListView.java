package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more list of a page that sits under a refreshing header of its own (the home tabs),
 * whose host decides from the list's position whether a pull may refresh.
 */
public class RefreshListView extends LoadMoreListView {

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
