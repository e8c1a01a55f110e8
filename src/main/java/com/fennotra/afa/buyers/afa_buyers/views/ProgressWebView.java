/*
 * Draws a thin orange bar along the top of a WebView and stretches it as the page loads. The
 * constructor adds the bar as a child and installs the inner WebChromeClient, whose progress
 * callback resizes or hides the bar.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

public class ProgressWebView extends WebView {

    private View progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = new View(context);
        progressbar.setBackgroundColor(getResources().getColor(R.color.orange));
        // Width -1 means MATCH_PARENT until the first progress update; the height is 2 dp and the
        // bar sits at x 0, y 0.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, dip2px(context, 2), 0, 0));
        addView(progressbar);
        setWebChromeClient(new WebChromeClient());

    }

    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 2 dp at density 1.75 is 3.5, which gives 3 px.
        return (int) (dipValue * scale);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; a later lower value makes it visible again.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                progressbar.setVisibility(VISIBLE);
                ViewGroup.LayoutParams p = progressbar.getLayoutParams();
                // The bar is scaled to the screen width, not the WebView width: 40 percent on a
                // 1080 px screen gives 432 px.
                p.width = (int) (CommonUtil.getScreenWidth(getContext()) * newProgress / 100F);
                progressbar.setLayoutParams(p);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

}
