/*
 * Measures one chosen page with unlimited height and forces the pager to exactly that height; with
 * no page chosen, it measures as a plain ViewPager.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows the page given to measureCurrentView.
 */
public class WrapContentViewPager extends ViewPager {

    private View mCurrentView;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView != null) {
            // An UNSPECIFIED height lets the page report its full natural height at the pager's
            // width.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = Math.max(0, mCurrentView.getMeasuredHeight());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes the pager as tall as the given page view.
     */
    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        // requestLayout reruns onMeasure, so the new page's height takes effect.
        requestLayout();
    }
}
