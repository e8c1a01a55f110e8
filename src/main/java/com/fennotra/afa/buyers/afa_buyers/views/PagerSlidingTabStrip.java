/*
 * Keeps a row of TextView tabs in step with a ViewPager and its PagerAdapter. setViewPager
 * registers a DataSetObserver and a page listener. Adapter changes rebuild the tabs through
 * notifyDataSetChanged. Page events move the underline through mCurrentPosition and
 * mCurrentOffset, recolour tabs through mSelectedPosition and keep the current tab centred, then
 * pass on to the delegate listener. onMeasure switches the tabs between equal shares and natural
 * widths, and onDraw paints the underline from the tabs' laid-out bounds.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one tab per page titled with getPageTitle, an underline under the
 * current page that follows scrolling, and taps that switch pages. Tabs share the width evenly
 * when they fit, otherwise the row scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFFFF7A1E;

    private static final int NORMAL_COLOR = 0xFF555555;

    private LinearLayout mTabsContainer;

    private ViewPager mPager;

    private ViewPager.OnPageChangeListener mDelegateListener;

    /**
     * Page the underline starts from while scrolling; together with mCurrentOffset (0 to 1 toward
     * the next page) it places the indicator in onDraw.
     */
    private int mCurrentPosition;

    private float mCurrentOffset;

    private int mSelectedPosition;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIndicatorHeight;

    private int mUnderlineHeight;

    private int mTabPadding;

    private final PageListener mPageListener = new PageListener();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private PagerAdapter mAdapter;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Fill viewport stretches the tab container to the strip's width so weighted tabs can
        // share it; setWillNotDraw(false) is needed for onDraw to run on this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        // At density 1 the half-pixel height truncates to 0, so it is held at 1 pixel minimum; at
        // density 3 it is 1 pixel and the indicator is 6.
        mUnderlineHeight = Math.max(1, (int) (0.5f * density));
        mTabPadding = (int) (12 * density);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTabsContainer.setMinimumHeight((int) (40 * density));
        addView(mTabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        // notifyDataSetChanged reads both mPager and mAdapter, so they must be set here before it
        // runs or any adapter change arrives.
        mPager = pager;
        mAdapter = pager.getAdapter();
        if (mAdapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mAdapter.registerDataSetObserver(mObserver);
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * Receives the pager's page events after the strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /**
     * Needs setViewPager to have run first. Rebuilds every tab, takes the position from the pager
     * and zeroes the offset so the underline sits fully under that tab.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mAdapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        mSelectedPosition = mCurrentPosition;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 is the equal-share layout; onMeasure may switch it to natural
        // width.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Evenly shared widths when all tabs fit; otherwise each tab keeps its natural width.
        int width = getMeasuredWidth();
        int natural = 0;
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View tab = mTabsContainer.getChildAt(i);
            // UNSPECIFIED gives each tab its natural width with no limit. Example: a 1080-pixel
            // strip with tabs of 200, 300 and 250 sums to 750, so they fit and get 360 each by
            // weight; at a sum of 1200 they keep their own widths and the row scrolls.
            tab.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            natural += tab.getMeasuredWidth();
        }
        boolean fit = natural <= width;
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            View tab = mTabsContainer.getChildAt(i);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tab.getLayoutParams();
            int w = fit ? 0 : LayoutParams.WRAP_CONTENT;
            float weight = fit ? 1.0f : 0;
            // The params are edited in place, which does not request a layout by itself, so a
            // second measure pass runs only when some tab actually changed.
            if (p.width != w || p.weight != weight) {
                p.width = w;
                p.weight = weight;
                changed = true;
            }
        }
        if (changed) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void updateTabStyles() {
        int count = mTabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == mSelectedPosition);
            tab.setTextColor(i == mSelectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void scrollToChild(int position, int offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab. With tab left 600, tab width 200, strip width 1080 and offset 0, x =
        // 600 - 440 = 160. Negative values become 0, and HorizontalScrollView.scrollTo clamps the
        // far end to its scroll range.
        int x = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        // A faint full-width baseline under all tabs, drawn first so the indicator covers it.
        mPaint.setColor(0x1A000000);
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);

        // Math.min keeps the index in range when the tab count has dropped below the last scrolled
        // position.
        View current = mTabsContainer.getChildAt(Math.min(mCurrentPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear blend toward the next tab: at offset 0.25, going from a tab at 0–200 toward a
            // tab at 200–500, left becomes 50 and right becomes 275.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        mPaint.setColor(SELECTED_COLOR);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // positionOffset times the tab width turns the page fraction into pixels, so the
                // strip scrolls in step with the pager.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            updateTabStyles();
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the strip recentres on the page it settled on, with no
            // leftover offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
