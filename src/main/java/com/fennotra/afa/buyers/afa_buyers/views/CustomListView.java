/*
 * Overrides only measurement, so the list reports the full height of all its rows instead of
 * scrolling inside its parent.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view that expands to show all rows; used inside scroll views.
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so the size is shifted right by two to
        // fit in the remaining bits. AT_MOST with this huge bound lets the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
