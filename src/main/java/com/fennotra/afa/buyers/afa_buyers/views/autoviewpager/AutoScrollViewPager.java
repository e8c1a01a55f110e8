/*
 * Drives paging with a main-thread Handler that holds one MSG_SCROLL message at a time. Each
 * delivery turns one page and schedules the next, a loop that runs while autoScroll is true.
 * Touch, detach and attach only remove or re-post that message, so autoScroll stays set and the
 * loop resumes after each pause.
 */
package com.fennotra.afa.buyers.afa_buyers.views.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner ViewPager that turns to the next page every interval once startAutoScroll is called.
 * It pauses while touched and while detached from the window; after the last page it goes back
 * to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000;
    private static final int MSG_SCROLL = 0;

    private boolean autoScroll;
    private boolean pausedByTouch;

    /**
     * Bound to the main looper because setCurrentItem changes views and must run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL && autoScroll) {
                scrollOnce();
                sendScrollMessage(DEFAULT_INTERVAL);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts turning pages every interval.
     */
    public void startAutoScroll() {
        autoScroll = true;
        sendScrollMessage(DEFAULT_INTERVAL);
    }

    private void sendScrollMessage(long delay) {
        // Removing first keeps at most one pending message, so repeated starts do not shorten the
        // interval.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Example: with 3 pages and current page 2, next is 3, so it wraps to page 0 without
        // animation; with fewer than 2 pages nothing moves.
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            handler.removeMessages(MSG_SCROLL);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            // pausedByTouch means only a touch that began while auto-scrolling resumes it, and the
            // full interval restarts on release.
            pausedByTouch = false;
            if (autoScroll) {
                sendScrollMessage(DEFAULT_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            sendScrollMessage(DEFAULT_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Messages are removed so nothing fires while detached; onAttachedToWindow posts again
        // because autoScroll is kept.
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }
}
