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
 * Footer of a PullRefreshLayout: shows the pull-up state and, once released past its own height,
 * loads until stopLoad is called.
 */
public class BaseFooterView extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private int state = STATE_NORMAL;
    private OnLoadListener onLoadListener;
    private ProgressBar progressBar;
    private TextView textView;

    public BaseFooterView(Context context) {
        this(context, null);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.pull_refresh_state_view, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pull_refresh_progress);
        textView = (TextView) findViewById(R.id.pull_refresh_text);
        onStateChanged(state);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    boolean hasOnLoadListener() {
        return onLoadListener != null;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    /**
     * Shows the footer and calls the listener's onLoad, unless already loading.
     */
    public void startLoad() {
        if (state == STATE_LOADING) {
            return;
        }
        setState(STATE_LOADING);
        PullRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.showFooter(this);
        }
        if (onLoadListener != null) {
            onLoadListener.onLoad(this);
        }
    }

    /**
     * Ends the load and hides the footer.
     */
    public void stopLoad() {
        setState(STATE_NORMAL);
        PullRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.hideFooter();
        }
    }

    /**
     * Called by the layout while the footer is pulled up the given distance (0 when let go short).
     */
    void onPull(int distance) {
        if (state == STATE_LOADING) {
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
     * Updates the footer's look for STATE_NORMAL, STATE_READY or STATE_LOADING.
     */
    private void onStateChanged(int state) {
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_LOADING) {
            textView.setText(R.string.pull_refresh_loading);
        } else if (state == STATE_READY) {
            textView.setText(R.string.pull_refresh_release_to_load);
        } else {
            textView.setText(R.string.pull_refresh_pull_up);
        }
    }

    private PullRefreshLayout getRefreshLayout() {
        ViewParent parent = getParent();
        return parent instanceof PullRefreshLayout ? (PullRefreshLayout) parent : null;
    }

    public interface OnLoadListener {
        void onLoad(BaseFooterView baseFooterView);
    }
}
