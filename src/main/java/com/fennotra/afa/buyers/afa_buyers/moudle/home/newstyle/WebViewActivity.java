/*
 * Hosts one web page in a ProgressWebView with JavaScript, DOM storage and a script bridge named
 * "android". The intent extras are read into fields and then drive the toolbar title, the share
 * button's visibility and the first load. A WebViewClient keeps navigation on the starting host
 * and updates the title when a page finishes loading. Back steps through the page history, and
 * onDestroy detaches the bridge and frees the view.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.js.Js;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.util.UrlUtils;
import com.fennotra.afa.buyers.afa_buyers.views.ProgressWebView;

/**
 * In-app web page. Extras: "webview_url" (page), "web_view_title" (toolbar title, else the page
 * title) and "web_view_show_share" (shows a share action for the page).
 */
public class WebViewActivity extends BaseWrapperActivity {

    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEB_VIEW_TITLE = "web_view_title";
    public static final String WEB_VIEW_SHOW_SHARE = "web_view_show_share";

    private Toolbar mToolbar;
    private TextView mTitle;
    private TextView mShare;
    private ProgressWebView mWebView;

    private String mUrl;
    private String mTitleText;
    private boolean mShowShare;

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mUrl = bundle.getString(WEBVIEW_URL);
        mTitleText = bundle.getString(WEB_VIEW_TITLE);
        mShowShare = bundle.getBoolean(WEB_VIEW_SHOW_SHARE);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.activity_web_view);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initialize() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.title);
        mShare = (TextView) findViewById(R.id.share);
        mWebView = (ProgressWebView) findViewById(R.id.web_view);

        WebSettings settings = mWebView.getSettings();
        // Wide viewport together with overview mode makes pages built for a wider screen start
        // zoomed out to fit the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The Js object is exposed to page scripts under the name "android". onDestroy removes it
        // under the same name, so the two strings must match.
        mWebView.addJavascriptInterface(new Js(mContext), "android");
        // Links to the first page's site stay in this view, which has the script bridge; links to
        // other sites open in the browser. The title follows the page when no title was passed.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    // When no installed app handles the link, the exception is logged and the tap
                    // has no effect.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in both branches tells the WebView that navigation was handled
                // here, so it does not load the URL itself as well.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An empty page title is skipped, so a page without a title never clears text
                // already shown.
                if (TextUtils.isEmpty(mTitleText) && !TextUtils.isEmpty(view.getTitle())) {
                    mTitle.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // With no title extra the toolbar starts blank and waits for onPageFinished to fill it in.
        mTitle.setText(TextUtils.isEmpty(mTitleText) ? "" : mTitleText);
        mShare.setVisibility(mShowShare ? View.VISIBLE : View.GONE);
        // With no URL extra nothing is loaded and the screen stays empty.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(UrlUtils.getUrl(mContext, mUrl));
        }
    }

    @Override
    protected void setListener() {
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the toolbar's current text, which is the page title once a page
                // has finished, or "" before that.
                String title = TextUtils.isEmpty(mTitleText) ? mTitle.getText().toString() : mTitleText;
                ShareFragment.getInstance(mUrl, "", title, title, title, title)
                        .show(getSupportFragmentManager(), "share_fragment");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only on the first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // mWebView is null if the activity is destroyed before initialize assigned it. The bridge
        // is removed and loading stopped before destroy is called on the view.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("android");
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
