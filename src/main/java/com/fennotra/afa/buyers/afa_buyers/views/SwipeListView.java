/*
 * Routes touches on a RecyclerView to the SwipeLayout row under the finger, telling horizontal
 * swipes apart from vertical scrolls and taps. ACTION_DOWN picks the row and closes a row left
 * open at another position. ACTION_MOVE adds up travel and decides for each event whether the row
 * gets it. ACTION_UP snaps back short swipes, reports taps to the OnItemClickListener and resets
 * the gesture state. The row, position and distances are fields shared across the events of one
 * gesture, so they rely on DOWN arriving before MOVE and UP.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * SwipeLayout ListView
 */
public class SwipeListView extends RecyclerView {

    /**
     * Row that last received the swipe; it is kept between gestures so that a later DOWN on
     * another position can close it.
     */
    private SwipeLayout mSwipeLayout;

    private float startX, startY;
    /**
     * Signed travel summed over the MOVE events of the current gesture; it is cleared only on
     * ACTION_UP.
     */
    private float distanceY, distanceX;
    /**
     * Touch slop from ViewConfiguration, the least travel before a gesture counts as a swipe.
     */
    private int slop;
    private int position;//当前位置
    private int oldPosition; // 旧的位置

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        ViewConfiguration config = ViewConfiguration.get(this.getContext());
        slop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y=ev.getY();
        boolean swipe=true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View page = this.findChildViewUnder((int) ev.getX(), (int) ev.getY());
                position = this.getChildLayoutPosition(page);
                //判断position和上一个position是否相等
                if (mSwipeLayout != null && oldPosition != position) {
                    mSwipeLayout.close();
                }
                if(position!=-1){
                    if (page != null && page instanceof SwipeLayout){
                        mSwipeLayout = (SwipeLayout) page;
                        oldPosition = position;
                    }
                }
                //记录开始位置
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // These are deltas since the previous event, because startX/startY move to the
                // current point at the end of each MOVE. Example with slop 8: moves of (+5,+1) and
                // then (+5,+1) give distanceX 10 and distanceY 2, so only the second move reaches
                // the row.
                float moveX = x - startX;
                float moveY = y - startY;
                distanceX += moveX;
                distanceY += moveY;
                if((Math.abs(distanceX)<=Math.abs(distanceY)
                || Math.abs(distanceX)<=slop)){
                    swipe=false;
                }else{
                    // The horizontal swipe wins here. Parents stop intercepting, and a CANCEL copy
                    // is sent through this same method; it matches no case, so it goes to the row
                    // and to the RecyclerView's own handling as a cancel.
                    this.requestDisallowInterceptTouchEvent(true);
                    MotionEvent event=MotionEvent.obtain(ev);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    onTouchEvent(event);
                    event.recycle();
                }
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_UP:
                //如果距离小于slop，即使滑动了SwipeLayout,还是怼回去
                if(Math.abs(distanceX)<slop && mSwipeLayout!=null){
                    mSwipeLayout.fastClose();
                }
                // Travel under slop on both axes counts as a tap. The tap is not forwarded to the
                // row, and it fires the click listener with the position found at DOWN.
                if (Math.abs(distanceY) < slop && Math.abs(distanceX) < slop) {
                    swipe=false;
                }
                this.startX = 0;
                this.startY = 0;
                this.distanceX = 0;
                this.distanceY = 0;
                //点击事件
                if (!swipe && onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(this.getAdapter(), position);
                }
                break;
        }
        if (swipe && mSwipeLayout != null) {
            mSwipeLayout.handleTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Setter for the click listener, despite its type-like name; with a null listener no clicks
     * are reported.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Item click listener
     */
    public interface OnItemClickListener {
        void onItemClickListener(Adapter adapter, int position);
    }
}
