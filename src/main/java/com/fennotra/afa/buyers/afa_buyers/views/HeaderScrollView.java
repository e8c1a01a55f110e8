/*
 * Scroll view that reports its vertical scroll position to a listener on every touch event and
 * keeps reporting after the finger lifts, for as long as the view is still moving. On ACTION_UP,
 * onTouchEvent starts a polling loop in the Handler, which shares lastScrollY with onTouchEvent.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calrilor.pullrefreshview.view.PullableScrollView;

public class HeaderScrollView extends PullableScrollView {
    private OnScrollListener onScrollListener;


    public HeaderScrollView(Context context) {
        super(context);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 手指抬起后持续检测滚动位置，直到停止滚动
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Polls every 20 ms and reschedules only while the position changed since the last
            // sample. Example: after lift-off at 100, samples of 140, 170 and 170 are all
            // reported, and the repeated 170 ends the loop.
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
    };

    /**
     * Last sampled scroll offset. It is written by touch events only when a listener is set, and
     * by each poll.
     */
    private int lastScrollY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener {
        /**
         * @param scrollY 滚动的位置
         */
        void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
