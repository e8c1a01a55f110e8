/*
 * Answers the Pullable top and bottom checks by comparing the WebView's vertical scroll offset
 * with zero and with its scaled content height.
 */
package com.calrilor.pullrefreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.calrilor.pullrefreshview.utils.Pullable;

public class PullableWebView extends WebView implements Pullable {
    public PullableWebView(Context context) {
        this(context, null);
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    float scale = 1.0f;

    private void init() {
        // The scale is read only here, so isGetBottom uses the zoom level at construction.
        scale = getScale();
    }

    @Override
    public boolean isGetTop() {
        // A negative offset also counts as the top.
        if (getScrollY() <= 0) return true;
        else return false;
    }

    @Override
    public boolean isGetBottom() {
        // Content height is multiplied by the scale to get view pixels, e.g. 2000 at scale 1.5 is
        // 3000; with an 800 px view the bottom is reached at scrollY 2200.
        if (getScrollY() >= getContentHeight() * scale - getMeasuredHeight()) return true;
        else return false;
    }
}
