/*
 * Shows an Adapter's rows as plain children of a vertical LinearLayout and rebuilds all of them
 * whenever the adapter is set or reports a change. setAdapter moves the DataSetObserver to the new
 * adapter, so only the current adapter can trigger fillViews. setEmptyView takes the adapter off,
 * so its later changes cannot replace the placeholder.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout that shows every row of an Adapter (no scrolling, no recycling), for lists
 * placed inside other scrolling views.
 */
public class ListLayout extends LinearLayout {

    private Adapter mAdapter;

    /**
     * Both callbacks rebuild every row; no row is updated on its own.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public ListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The previous adapter is unregistered first, so its later changes no longer rebuild this
     * view; a null adapter just clears the rows.
     */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fillViews();
    }

    private void fillViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The null convertView means every row view is built fresh, since the old children
            // were just removed.
            View child = mAdapter.getView(i, null, this);
            if (child != null) {
                addView(child);
            }
        }
    }

    /**
     * Drops any adapter and shows only the given view.
     */
    public void setEmptyView(View view, LinearLayout.LayoutParams params) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter = null;
        }
        removeAllViews();
        addView(view, params);
    }
}
