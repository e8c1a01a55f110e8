/*
 * Reports through Pullable whether the list has reached its top or bottom edge, and fits a
 * full-width LoadMoreFooterView as its load-more footer when built.
 */
package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aspsine.irecyclerview.IRecyclerView;
import com.calrilor.pullrefreshview.utils.Pullable;

/**
 * An IRecyclerView with a LoadMoreFooterView as its load-more footer, which a PullRefreshLayout
 * can pull at its top and bottom.
 */
public class PullableLoadMoreRecyclerView extends IRecyclerView implements Pullable {

    public PullableLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullableLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance gets its own footer, matching the
     * parent's width and wrapping its own height.
     */
    public PullableLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LoadMoreFooterView footer = new LoadMoreFooterView(context);
        footer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setLoadMoreFooterView(footer);
    }

    @Override
    public boolean isGetTop() {
        // canScrollVertically(-1) is false once no upward scroll is left, so a list shorter than
        // the view counts as at its top and bottom at once.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean isGetBottom() {
        return !canScrollVertically(1);
    }
}
