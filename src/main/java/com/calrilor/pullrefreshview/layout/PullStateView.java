/*
 * Inflates a shared layout holding a progress bar and a text, and keeps a three-value state that
 * picks which of the three string resources passed in by the subclass is shown. The layout calls
 * onPull during a drag; subclasses set STATE_BUSY on start and STATE_NORMAL on stop, and find the
 * parent through getRefreshLayout to show or hide themselves.
 */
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
 * What the header and the footer of a PullRefreshLayout share: the pull state and its look.
 */
abstract class PullStateView extends FrameLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_BUSY = 2;

    /**
     * Read by subclasses for isRefreshing and isLoading; changed through setState so the look
     * follows.
     */
    int state = STATE_NORMAL;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final int pullText;
    private final int readyText;
    private final int busyText;

    PullStateView(Context context, AttributeSet attrs, int defStyle, int pullText, int readyText, int busyText) {
        super(context, attrs, defStyle);
        this.pullText = pullText;
        this.readyText = readyText;
        this.busyText = busyText;
        LayoutInflater.from(context).inflate(R.layout.pull_refresh_state_view, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pull_refresh_progress);
        textView = (TextView) findViewById(R.id.pull_refresh_text);
        // Applies the first look: pull text, spinner gone.
        onStateChanged(state);
    }

    /**
     * Called by the layout while the view is pulled the given distance (0 when let go short).
     */
    void onPull(int distance) {
        // While busy, neither pulls nor the onPull(0) sent on a short release change the state.
        if (state == STATE_BUSY) {
            return;
        }
        // distance > 0 keeps a view with no height from being ready at rest; with height 60, 59
        // stays normal and 60 is ready.
        setState(distance > 0 && distance >= getHeight() ? STATE_READY : STATE_NORMAL);
    }

    void setState(int newState) {
        if (state != newState) {
            state = newState;
            onStateChanged(newState);
        }
    }

    private void onStateChanged(int state) {
        progressBar.setVisibility(state == STATE_BUSY ? View.VISIBLE : View.GONE);
        textView.setText(state == STATE_BUSY ? busyText : state == STATE_READY ? readyText : pullText);
    }

    PullRefreshLayout getRefreshLayout() {
        ViewParent parent = getParent();
        return parent instanceof PullRefreshLayout ? (PullRefreshLayout) parent : null;
    }
}
