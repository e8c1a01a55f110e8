/*
 * Stand-in for the HeaderViewPager widget library (com.lzy.widget), which no registry still
 * serves. A vertical LinearLayout whose first child is a header that scrolls away above the rest
 * (tab strip and pager, which together fill the view's height once the header is gone; give the
 * pager layout_weight 1). Dragging up first collapses the header; dragging down expands it again
 * only while the current page's list is at its top. scrollTo clamps to 0..header height and
 * reports every position to the OnScrollListener; the first vertical move of a touch reports the
 * current position too, so a listener learns it is at the top before a pull there.
 */
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {

        void onScroll(int currentY, int maxY);
    }

    private final int touchSlop;
    private int maxY;
    private HeaderScrollHelper.ScrollableContainer scrollableContainer;
    private OnScrollListener onScrollListener;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean moveReported;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        scrollableContainer = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (header == null || heightMode == MeasureSpec.UNSPECIFIED) {
            maxY = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        maxY = header.getVisibility() == GONE ? 0 : header.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                moveReported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = downY - ev.getY();
                if (!moveReported && Math.abs(dy) > Math.abs(dx) && onScrollListener != null) {
                    moveReported = true;
                    onScrollListener.onScroll(getScrollY(), maxY);
                }
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && (dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && isListAtTop())) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                if (dy > 0 || isListAtTop()) {
                    scrollBy(0, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }

    private boolean isListAtTop() {
        View list = scrollableContainer == null ? null : scrollableContainer.getScrollableView();
        return list == null || !list.canScrollVertically(-1);
    }
}
