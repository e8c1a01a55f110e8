/*
 * Lays the content child across the full width and the menu child just past the right edge, then
 * reveals the menu by scrolling the layout itself, with scrollX between 0 and the menu width.
 * While dragging, handleTouchEvent sets scrollX directly. Release, close and fastClose go through
 * the Scroller, whose animation advances in computeScroll on each redraw.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Swipe-to-reveal row for SwipeListView. The first child fills the row; the second (the action
 * menu) sits past its right edge and is revealed by dragging left. SwipeListView feeds the drag
 * through handleTouchEvent; on release the row opens when more than half the menu shows.
 */
public class SwipeLayout extends ViewGroup {

    /**
     * Length in milliseconds of every settle and close animation.
     */
    public static final int DURATION = 200;

    private Scroller mScroller;

    /**
     * Last x from the previous event; each MOVE scrolls by the change since then.
     */
    private float mLastX;

    public SwipeLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            // The content takes the exact row width and its height sets the row height; the menu
            // gets that same height and at most the row width.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        View menu = getChildAt(1);
        if (menu != null) {
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = getChildAt(0);
        if (content != null) {
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        View menu = getChildAt(1);
        if (menu != null) {
            // Placing the menu at x = width keeps it off-screen until scrollX grows.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private int getMenuWidth() {
        View menu = getChildAt(1);
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    /**
     * Drag handling for events forwarded by the list. CANCEL is ignored because the list sends one
     * mid-drag to stop its own scrolling.
     */
    public void handleTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation, so the drag starts from where the row is
                // now.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. Example: scrollX 0, last x 300 and x 260
                // give 40, and with a 120-pixel menu the result is clamped to 0..120.
                int target = (int) (getScrollX() + mLastX - x);
                target = Math.max(0, Math.min(getMenuWidth(), target));
                scrollTo(target, 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                // With a 120-pixel menu, a release at scrollX 61 opens fully and one at 60 closes.
                if (getScrollX() > getMenuWidth() / 2) {
                    smoothScrollTo(getMenuWidth());
                } else {
                    smoothScrollTo(0);
                }
                break;
        }
    }

    public void close() {
        smoothScrollTo(0);
    }

    /**
     * Closes at once, without animation.
     */
    public void fastClose() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        int dx = x - getScrollX();
        // The scroll runs from the current offset by dx, so it works from any partial position;
        // invalidate triggers the draw that calls computeScroll.
        mScroller.startScroll(getScrollX(), 0, dx, 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Each step schedules another redraw until the Scroller reports finished.
            postInvalidate();
        }
    }
}
