package com.calrilor.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.calrilor.pullrefreshview.R;

/**
 * Footer of a PullRefreshLayout: shows the pull-up state and, once released past its own height,
 * loads until stopLoad is called.
 */
public class BaseFooterView extends PullStateView {

    private OnLoadListener onLoadListener;

    public BaseFooterView(Context context) {
        this(context, null);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, R.string.pull_refresh_pull_up, R.string.pull_refresh_release_to_load,
                R.string.pull_refresh_loading);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    boolean hasOnLoadListener() {
        return onLoadListener != null;
    }

    public boolean isLoading() {
        return state == STATE_BUSY;
    }

    /**
     * Shows the footer and calls the listener's onLoad, unless already loading.
     */
    public void startLoad() {
        if (state == STATE_BUSY) {
            return;
        }
        setState(STATE_BUSY);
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

    public interface OnLoadListener {
        void onLoad(BaseFooterView baseFooterView);
    }
}
