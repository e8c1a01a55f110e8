/*
 * Wraps a dialog's content in a RelativeLayout and stacks a full-size overlay layer (httpLayout)
 * over it. The overlay holds progress, no-network and server-error views, which are inflated on
 * first use, cached, and later just toggled visible. A failed request hides the overlays and, when
 * enabled, shows the error view that matches the failure code. Tapping an error view runs onRetry,
 * which hides the overlays and shows progress. onCreateView must run before any show or dismiss
 * call.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fennotra.afa.buyers.afa_buyers.R;

public abstract class HttpDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Overlay layer, recreated on each onCreateView; when isCustomHttpLayout returns true it is
     * not attached, and a subclass must place it itself.
     */
    protected RelativeLayout httpLayout;
    /**
     * Defaults to false, so failures show no error view until setShowHttpView(true) is called.
     */
    private boolean isShowHttpView;
    /**
     * Cached overlay views; showView reuses one only while it is still a child of the current
     * httpLayout, otherwise it inflates a new one.
     */
    private View mProgress;
    private View mNotNetwork;
    private View mServerError;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.activity_base, container, false);

        View content = super.onCreateView(inflater, container, savedInstanceState);

        // 创建http的布局
        httpLayout = new RelativeLayout(mContext);
        httpLayout.setLayoutParams(getLayoutParams());

        if (content != null) {
            rootView.addView(content);
        }

        // Added after the content, so the overlay is drawn above it in the RelativeLayout.
        if (!isCustomHttpLayout()) {
            rootView.addView(httpLayout);
        }
        return rootView;
    }

    protected RelativeLayout.LayoutParams getLayoutParams(){
        return new RelativeLayout.LayoutParams(-1, -1);
    }

    /**
     * 是否使用自定义的http布局，重写该方法，自已重写处理http返回情况
     */
    protected boolean isCustomHttpLayout() {
        return false;
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        super.onHttpFailure(unique, code, message);
        dismissHttpView();
        if (isShowHttpView) {
            // Only "-1" and "-2" show a view; any other code leaves the overlay empty. Switching
            // on a null String throws, so code must be non-null here.
            switch (code) {
                case "-1":  // 网络不通
                    network();
                    break;
                case "-2":  // 服务器错误
                    serverError();
                    break;
            }
        }
    }


    public void setShowHttpView(boolean isShowHttpView) {
        this.isShowHttpView = isShowHttpView;
    }

    /**
     * 显示加载进度
     */
    public void showProgress() {
        showView(mProgress, R.layout.view_http_progress_default);
    }

    /**
     * 获取网络数据失败
     */
    protected void network() {
        showView(mNotNetwork, R.layout.view_http_not_network_default);
    }

    /**
     * 服务器错误
     */
    protected void serverError() {
        showView(mServerError, R.layout.view_http_error_default);
    }


    /**
     * 隐藏网络图层
     */
    protected void dismissHttpView() {
        int count = httpLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = httpLayout.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
        dismissProgressDialog();
    }

    protected void showView(View view) {
        showView(view, -1);
    }

    private void showView(View view, @LayoutRes int layoutId) {
        if ((view != null) && (httpLayout.indexOfChild(view) != -1)) {
            view.setVisibility(View.VISIBLE);
        } else {
            // With the -1 id passed by showView(View), no default layout matches, so the given
            // view itself is added.
            switch (layoutId) {
                case R.layout.view_http_error_default:
                    view = loadLayout(layoutId, httpLayout);
                    mServerError = view;
                    break;
                case R.layout.view_http_not_network_default:
                    view = loadLayout(layoutId, httpLayout);
                    mNotNetwork = view;
                    break;
                case R.layout.view_http_progress_default:
                    view = loadLayout(layoutId, httpLayout);
                    mProgress = view;
                    break;
            }
            httpLayout.addView(view);
        }
        // For a freshly inflated progress view, mProgress is already updated, so progress never
        // gets the listener; error views do, and taps go through onClick to onRetry.
        if (view != null && view != mProgress) {
            view.setOnClickListener(this);
        }
    }

    protected View loadLayout(@LayoutRes int layoutId, ViewGroup root) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, root, false);
        return view;
    }

    /**
     * 点击重试的时候,需要做的事情
     */
    @Override
    public void onClick(View v) {
        onRetry();
    }

    protected void onRetry() {
        dismissHttpView();
        showProgress();
    }
}
