/*
 * Keeps mCount and mCurrent in step with a ViewPager by listening for three things: page
 * selection, adapter replacement and adapter data changes. setViewPager attaches the listeners and
 * passes the pager's adapter to setAdapter, which moves the data observer and calls updateCount.
 * updateCount recomputes the dot count, resyncs the current dot and requests a new layout, because
 * the measured width depends on the count. onMeasure and onDraw both derive the row from mRadius,
 * mSpacing and mCount.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page, with the current page's dot filled. For a looping
 * pager pass the real page count; positions are then taken modulo that count.
 */
public class CircleIndicator extends View {

    private static final int SELECTED_COLOR = 0xFF333333;

    private static final int NORMAL_COLOR = 0xFFDDDDDD;

    private ViewPager mViewPager;

    /**
     * Dot count forced by the caller; -1 means follow the adapter's getCount.
     */
    private int mRealCount = -1;

    private int mCount;

    private int mCurrent;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mRadius;

    private float mSpacing;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrent(position);
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            // Replacing the pager's adapter moves the data observer to the new adapter and
            // recounts the dots.
            setAdapter(newAdapter);
        }
    };

    private PagerAdapter mAdapter;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // On a density-2 screen, dots have a 6 px radius with 16 px gaps.
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, -1);
    }

    /**
     * realCount is the number of dots for a looping pager whose adapter reports a huge count;
     * -1 uses the adapter's count.
     */
    public void setViewPager(ViewPager viewPager, int realCount) {
        // Listeners are removed from the old pager first so it stops moving this indicator's dot.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        mRealCount = realCount;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            viewPager.addOnAdapterChangeListener(mAdapterListener);
        }
        setAdapter(viewPager == null ? null : viewPager.getAdapter());
    }

    private void setAdapter(PagerAdapter adapter) {
        // Unregistering from the previous adapter keeps its later data changes from recounting
        // dots meant for another adapter.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        updateCount();
    }

    private void updateCount() {
        if (mRealCount >= 0) {
            mCount = mRealCount;
        } else {
            mCount = mAdapter == null ? 0 : mAdapter.getCount();
        }
        setCurrent(mViewPager == null ? 0 : mViewPager.getCurrentItem());
        requestLayout();
    }

    private void setCurrent(int position) {
        // Positions of a looping pager wrap onto a dot: with 4 real pages, position 10 selects dot
        // 2. With no dots, the index is pinned to 0.
        mCurrent = mCount > 0 ? position % mCount : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width is the dot diameters plus one gap between each pair. Five dots of radius 6
        // with 16 px gaps give 60 + 64 = 124 px before padding. The height leaves one spacing
        // above and one below the dots.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius
                + Math.max(0, mCount - 1) * mSpacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 2 * mSpacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page needs no indicator.
        if (mCount <= 1) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // The row is centred in the view, and x starts at the first dot's centre, one radius in
        // from the row's left edge.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(i == mCurrent ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
