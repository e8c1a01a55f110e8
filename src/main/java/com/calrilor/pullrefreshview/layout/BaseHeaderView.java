package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrilor.pullrefreshview.R;

/**
 * Header of a PullRefreshLayout: shows the pull state and, once released past its own height,
 * refreshes until stopRefresh is called.
 */
public class BaseHeaderView extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    private int state = STATE_NORMAL;
    private OnRefreshListener onRefreshListener;
    private ProgressBar progressBar;
    private TextView textView;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.pull_refresh_state_view, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pull_refresh_progress);
        textView = (TextView) findViewById(R.id.pull_refresh_text);
        onStateChanged(state);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    boolean hasOnRefreshListener() {
        return onRefreshListener != null;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Shows the header and calls the listener's onRefresh, unless already refreshing.
     */
    public void startRefresh() {
        if (state == STATE_REFRESHING) {
            return;
        }
        setState(STATE_REFRESHING);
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

    /**
     * Called by the layout while the header is pulled the given distance (0 when let go short).
     */
    void onPull(int distance) {
        if (state == STATE_REFRESHING) {
            return;
        }
        setState(distance > 0 && distance >= getHeight() ? STATE_READY : STATE_NORMAL);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            onStateChanged(newState);
        }
    }

    /**
     * Updates the header's look for STATE_NORMAL, STATE_READY or STATE_REFRESHING.
     */
    private void onStateChanged(int state) {
        progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        if (state == STATE_REFRESHING) {
            textView.setText(R.string.pull_refresh_refreshing);
        } else if (state == STATE_READY) {
            textView.setText(R.string.pull_refresh_release_to_refresh);
        } else {
            textView.setText(R.string.pull_refresh_pull_down);
        }
    }

    private PullRefreshLayout getRefreshLayout() {
        ViewParent parent = getParent();
        return parent instanceof PullRefreshLayout ? (PullRefreshLayout) parent : null;
    }

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView baseHeaderView);
    }
}
