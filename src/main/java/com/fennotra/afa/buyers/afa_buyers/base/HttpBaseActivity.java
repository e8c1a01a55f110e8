/*
 * Wraps each activity's content in a RelativeLayout and lays an overlay layer, httpLayout, over it
 * for progress, no-network and server-error views. onHttpFailure picks an overlay by failure code
 * once setShowHttpView(true) has been called. showView inflates each standard overlay once, keeps
 * it in a field and afterwards only toggles its visibility.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;

public abstract class HttpBaseActivity extends BaseWrapperActivity implements View.OnClickListener {

    protected RelativeLayout httpLayout;
    private View mProgress;
    private View mNotNetwork;
    private View mServerError;
    private boolean isShowHttpView;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {

        // The throwaway LinearLayout lets the inflater build layout params from the root element's
        // attributes without attaching the view.
        View childView = LayoutInflater.from(this).inflate(layoutResID, new LinearLayout(this), false);
        setContentView(childView);
    }

    @Override
    public void setContentView(View view) {

        // Relies on mContext, which BaseWrapperActivity sets before loadLayout, where subclasses
        // call setContentView.
        RelativeLayout rootView = new RelativeLayout(mContext);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rootView.addView(view);

        httpLayout = new RelativeLayout(mContext);
        httpLayout.setLayoutParams(getLayoutParams());

        // httpLayout is added after the content so it draws on top. When isCustomHttpLayout
        // returns true, it is built but the subclass must attach it.
        if (!isCustomHttpLayout()) {
            rootView.addView(httpLayout);
        }

        super.setContentView(rootView);
    }

    protected RelativeLayout.LayoutParams getLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected boolean isCustomHttpLayout() {
        return false;
    }

    @Override
    public void onHttpFailure(long unique, String flag, String error) {
        super.onHttpFailure(unique, flag, error);
        dismissHttpView();
        // Overlays are cleared on every failure. A new one appears only when enabled: -1 shows
        // no-network, -2 shows server error, and other codes go to onHttpResultFailure.
        if (isShowHttpView) {
            switch (flag) {
                case "-1":
                    network();
                    break;
                case "-2":
                    serverError();
                    break;
                default:
                    onHttpResultFailure(unique, flag, error);
                    break;
            }
        }
    }

    public void setShowHttpView(boolean isShowHttpView) {
        this.isShowHttpView = isShowHttpView;
    }

    protected void onHttpResultFailure(long unique, String flag, String error) {
    }

    public void showProgress() {
        showView(mProgress, R.layout.view_http_progress_default, false);
    }

    protected void network() {
        showView(mNotNetwork, R.layout.view_http_not_network_default, true);
    }

    protected void serverError() {
        showView(mServerError, R.layout.view_http_error_default, true);
    }

    /**
     * Visible overlays are hidden but stay attached, so showView can reuse them.
     */
    protected void dismissHttpView() {
        int count = httpLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = httpLayout.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }

        dismissProgressDialog();
    }

    protected void showView(View view) {
        showView(view, true);
    }

    protected void showView(View view, boolean hasClickEvent) {
        showView(view, -1, hasClickEvent);
    }

    /**
     * A view already in httpLayout is just made visible. Otherwise the layout id picks which
     * standard overlay to inflate and cache; the public overloads pass -1, which matches no case,
     * so the given view itself is added.
     */
    private void showView(View view, @LayoutRes int layoutId, boolean hasClickEvent) {
        if (view != null && httpLayout.indexOfChild(view) != -1) {

            view.setVisibility(View.VISIBLE);
        } else {

            switch (layoutId) {
                case R.layout.view_http_progress_default:
                    view = loadLayout(layoutId, httpLayout);
                    mProgress = view;
                    break;
                case R.layout.view_http_not_network_default:
                    view = loadLayout(layoutId, httpLayout);
                    mNotNetwork = view;
                    break;
                case R.layout.view_http_error_default:
                    view = loadLayout(layoutId, httpLayout);
                    mServerError = view;
                    break;
            }

            httpLayout.addView(view);
        }

        // Only the cached error views get the retry listener, and only with hasClickEvent true,
        // which showProgress never passes.
        if (view != null && (view == mNotNetwork || view == mServerError) && hasClickEvent) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    protected View loadLayout(@LayoutRes int layoutId, ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(layoutId, root, false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * By default a retry hides the overlays and shows progress; subclasses override this to resend
     * the request.
     */
    protected void onRetry() {
        dismissHttpView();
        showProgress();
    }

    /**
     * Inflates a new, uncached view on each call, so it gets no retry listener, only the given
     * listener on its action text.
     */
    protected void showView(String message, String actionMsg, int res, View.OnClickListener listener) {
        View view = loadLayout(R.layout.view_not_more_data, httpLayout);
        TextView vMsg = (TextView) view.findViewById(R.id.message);
        TextView vAction = (TextView) view.findViewById(R.id.action);
        vMsg.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        vMsg.setText(message);
        vAction.setText(actionMsg);
        vAction.setOnClickListener(listener);
        showView(view);
    }
}
