package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.calrilor.pullrefreshview.R;

/**
 * Header of a PullRefreshLayout: shows the pull state and, once released past its own height,
 * refreshes until stopRefresh is called.
 */
public class BaseHeaderView extends PullStateView {

    private OnRefreshListener onRefreshListener;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, R.string.pull_refresh_pull_down, R.string.pull_refresh_release_to_refresh,
                R.string.pull_refresh_refreshing);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    boolean hasOnRefreshListener() {
        return onRefreshListener != null;
    }

    public boolean isRefreshing() {
        return state == STATE_BUSY;
    }

    /**
     * Shows the header and calls the listener's onRefresh, unless already refreshing.
     */
    public void startRefresh() {
        if (state == STATE_BUSY) {
            return;
        }
        setState(STATE_BUSY);
        PullRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.showHeader(this);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * Ends the refresh and hides the header.
     */
    public void stopRefresh() {
        setState(STATE_NORMAL);
        PullRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.hideHeader();
        }
    }

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView baseHeaderView);
    }
}
