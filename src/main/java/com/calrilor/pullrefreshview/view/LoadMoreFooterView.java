/*
 * Shows one of three inflated child views, or none, according to Status; setStatus stores the
 * status and sets all three visibilities at once. Tapping the error view calls the retry listener
 * when one is set, and canLoadMore tells a caller whether another load may start.
 */
package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calrilor.pullrefreshview.R;

/**
 * Load-more row at the end of a PullableLoadMoreRecyclerView: hidden, loading, failed (tap to
 * retry) or at the end of the data.
 */
public class LoadMoreFooterView extends FrameLayout {

    /**
     * GONE hides all three views; each other value shows its matching view.
     */
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status status = Status.GONE;
    private View loadingView;
    private View errorView;
    private View theEndView;
    private OnRetryListener onRetryListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.load_more_footer_view, this, true);
        loadingView = findViewById(R.id.load_more_loading);
        errorView = findViewById(R.id.load_more_error);
        theEndView = findViewById(R.id.load_more_the_end);
        // Only the error view listens for taps, so a retry can only come from the failed state.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        // Applies GONE so all three views start hidden, whatever the inflated layout sets.
        setStatus(Status.GONE);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        // Sets every view each time, so going from LOADING to ERROR also hides the loading view.
        loadingView.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
        theEndView.setVisibility(status == Status.THE_END ? View.VISIBLE : View.GONE);
    }

    /**
     * True when idle or after a failure, i.e. when reaching the end may start another load.
     */
    public boolean canLoadMore() {
        // LOADING and THE_END return false, so no second load starts while one runs or after the
        // end.
        return status == Status.GONE || status == Status.ERROR;
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
    }
}
