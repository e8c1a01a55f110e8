/*
 * Fragment counterpart of the HTTP overlay base: onCreateView places the inflated content and an
 * overlay layer, httpLayout, inside a RelativeLayout root. Progress, no-network and server-error
 * views are inflated once, kept in fields and then only shown or hidden. They can be chosen either
 * by layout id or by the PROGRESS, SERVER_ERROE and NETWORK_ERROR flags. Tapping an error view
 * calls onRetry, which by default hides every overlay and shows progress.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;

public abstract class HttpBaseFragment extends BaseFragment implements View.OnClickListener {

    protected RelativeLayout httpLayout;
    protected View mProgress;
    private View mNotNetwork;
    private View mServerError;
    private boolean isShowHttpView;

    /**
     * These are flag values for dismissHttpView(int) and showView(int, int), not layout ids.
     */
    public static final int PROGRESS = 1;
    public static final int SERVER_ERROE = 2;
    public static final int NETWORK_ERROR = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs loadLayout and the ButterKnife binding first. httpLayout exists
        // only from here on, so overlay methods must not be called before this.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.activity_base, container, false);
        View content = super.onCreateView(inflater, container, savedInstanceState);

        httpLayout = new RelativeLayout(mContext);
        httpLayout.setLayoutParams(getLayoutParams());

        if (content != null) {
            rootView.addView(content);
        }

        // httpLayout is added last so it draws above the content; with isCustomHttpLayout true,
        // the subclass must attach it.
        if (!isCustomHttpLayout()) {
            rootView.addView(httpLayout);
        }

        return rootView;
    }


    protected RelativeLayout.LayoutParams getLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * requestLayout makes the new params take effect on the next layout pass.
     */
    protected void setHttpLayoutParams(RelativeLayout.LayoutParams params) {
        httpLayout.setLayoutParams(params);
        httpLayout.requestLayout();
    }

    protected boolean isCustomHttpLayout() {
        return false;
    }

    @Override
    public void onHttpFailure(long unique, String flag, String error) {
        super.onHttpFailure(unique, flag, error);
        dismissHttpView();
        // Codes other than -1 and -2 show no overlay; only the base class handling runs for them.
        if(isShowHttpView){
            switch (flag) {
                case "-1":
                    network();
                    break;
                case "-2":
                    serverError();
                    break;
                default:
                    break;
            }
        }
    }

    public void setShowHttpView(boolean isShowHttpView) {
        this.isShowHttpView = isShowHttpView;
    }

    @Override
    public void showProgress() {
        showView(mProgress, R.layout.view_http_progress_default);
    }

    protected void network() {
        showView(mNotNetwork, R.layout.view_http_not_network_default);
    }

    protected void serverError() {
        showView(mServerError, R.layout.view_http_error_default);
    }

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

    /**
     * Hides only the cached overlay named by the flag. For example, dismissHttpView(PROGRESS)
     * hides progress but leaves a visible error view. An unknown flag hides nothing but still
     * closes the dialog.
     */
    protected void dismissHttpView(int flag){
        View saveView = null;
        switch (flag) {
            case PROGRESS:
                saveView = mProgress;
                break;
            case SERVER_ERROE:
                saveView = mServerError;
                break;
            case NETWORK_ERROR:
                saveView = mNotNetwork;
                break;
        }
        int count = httpLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = httpLayout.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE && view == saveView) {
                view.setVisibility(View.GONE);
            }
        }

        dismissProgressDialog();
    }

    protected void showView(View view) {
        showView(view, -1);
    }

    /**
     * A view already in httpLayout is shown again. Otherwise a standard layout id inflates and
     * caches the matching overlay, and -1 from showView(View) adds the given view as it is.
     */
    protected void showView(View view, int layoutId) {
        if (view != null && httpLayout.indexOfChild(view) != -1) {

            view.setVisibility(View.VISIBLE);
        } else {

            switch (layoutId) {
                case R.layout.view_http_progress_default:
                case PROGRESS:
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

        // Only the cached error views get the retry listener; the progress view never does.
        if (view != null && (view == mNotNetwork || view == mServerError)) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    /**
     * Finds an earlier instance by its tag, the boxed layout id, so each layout is inflated only
     * once, and the flag decides which field caches it. Every flag except PROGRESS makes this
     * fragment the click listener, so a tap goes through onClick to onRetry.
     */
    protected void showView(int layoutId, int flag){
        View view = httpLayout.findViewWithTag(layoutId);
        if(view == null){
            view = loadLayout(layoutId, httpLayout);
            view.setTag(layoutId);
            switch (flag){
                case PROGRESS:
                    mProgress = view;
                    break;
                case NETWORK_ERROR:
                    mNotNetwork=view;
                    break;
                case SERVER_ERROE:
                    mServerError=view;
                    break;
            }
            httpLayout.addView(view);
            httpLayout.setTag(layoutId, view);
        }else{
            view.setVisibility(View.VISIBLE);
        }
        if (flag != PROGRESS) {
            view.setOnClickListener(this);
        }
    }

    protected View loadLayout(@LayoutRes int layoutId, ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(layoutId, root, false);
    }

    @Override
    public void onClick(View v) {
        onRetry();
    }

    protected void onRetry() {
        dismissHttpView();
        showProgress();
    }

    /**
     * Builds a fresh, uncached view on each call, so only its action text gets the given listener
     * and no retry listener is set.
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
