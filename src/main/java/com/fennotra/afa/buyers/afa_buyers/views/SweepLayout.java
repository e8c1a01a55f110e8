/*
 * A list row that slides horizontally to reveal an action view (R.id.delete) beside its content
 * view (R.id.content). Both views are translated by the same offset, mDistance, which is clamped
 * between minus the action view's width (fully open) and 0 (closed). onInterceptTouchEvent takes a
 * horizontal drag from the children once it passes the touch slop. onTouchEvent then moves the
 * views by each move's delta and records velocity. On release it chooses open or closed and
 * animates there with a ValueAnimator. mDistance is shared by dragging, the release decision and a
 * touch-down during an animation.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.nineoldandroids.animation.ValueAnimator;

public class SweepLayout extends LinearLayout {

    /**
     * The last x seen, reset after each move so each ACTION_MOVE adds only its own delta.
     */
    private float mStartX;

    private VelocityTracker mVelocityTracker;

    /**
     * Current translation of both views, for example 0 when closed and -200 when open with a 200
     * px action view.
     */
    private float mDistance;

    public static final int DURATION = 100;

    private int slop;

    /**
     * Fling bounds in pixels per second, which match computeCurrentVelocity(1000).
     */
    private float mMaxVelocity;

    private float mMinVelocity;

    private ValueAnimator mAnimator;

    private View mContent;

    private View mAction;

    public SweepLayout(Context context) {
        super(context);
        init(context);
    }

    public SweepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SweepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SweepLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        slop = configuration.getScaledTouchSlop();
        setOrientation(HORIZONTAL);
        // Because attachToRoot is true, inflate returns this layout, so the findViewById lookups
        // search the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sweep_layout, this, true);
        mContent = view.findViewById(R.id.content);
        mAction = view.findViewById(R.id.delete);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = x - mStartX;
                // Once the x travel since ACTION_DOWN exceeds slop, returning true sends the rest
                // of the gesture to onTouchEvent, which measures from the mStartX set here.
                if (Math.abs(distance) > slop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        addVelocity(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                // ACTION_UP already set mDistance to the animation's target, so a touch during the
                // animation resets it to the value on screen before cancelling. The drag then
                // continues from where the row visibly is.
                if (mAnimator != null && mAnimator.isRunning()) {
                    mDistance = (float) mAnimator.getAnimatedValue();
                    mAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = x - mStartX;
                // Example with a 100 px action view: mDistance -20 plus a delta of -30 gives -50,
                // while a delta of -90 would give -110 and be clamped to -100.
                computeDistance(distance);
                ViewCompat.setTranslationX(mContent, mDistance);
                ViewCompat.setTranslationX(mAction, mDistance);
                mStartX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity must be computed before it is read. The tracker is then recycled,
                // so the next gesture obtains a fresh one in addVelocity.
                computeVelocity();
                float xVelocity = mVelocityTracker.getXVelocity();
                recyclerVelocity();
                boolean needOpen = false;
                boolean needClose = false;
                // Open by distance when dragged past half the action width; getWidth()/2 is
                // integer division, so for a width of 201 the threshold is 100.
                if (Math.abs(mDistance) > mAction.getWidth() / 2) {
                    needOpen = true;
                }
                // A release speed inside the fling range overrides the distance rule: a leftward
                // (negative) speed opens, and any other speed closes.
                if (Math.abs(xVelocity) > mMinVelocity && Math.abs(xVelocity) < mMaxVelocity) {
                    //速度适中
                    needClose = true;
                }
                if (needClose) {
                    //按滑动方向开或关
                    if (xVelocity < 0) {
                        animate(mDistance, -mAction.getWidth());
                        // mDistance jumps to the target at once, while the views catch up through
                        // the animation.
                        mDistance = -mAction.getWidth();
                    } else {
                        animate(mDistance, 0);
                        mDistance = 0;
                    }
                } else {
                    if (needOpen) {
                        //开
                        animate(mDistance, -mAction.getWidth());
                        mDistance = -mAction.getWidth();
                    } else {
                        //关
                        animate(mDistance, 0);
                        mDistance = 0;
                    }
                }
                break;
        }
        // Always consuming the event keeps the later events of the gesture coming to this view.
        return true;
    }

    private void animate(float currentDistance, float distance) {
        // Each animation frame applies the same value to both views so they stay aligned.
        mAnimator = ValueAnimator.ofFloat(currentDistance, distance).setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewCompat.setTranslationX(mContent, value);
                ViewCompat.setTranslationX(mAction, value);
            }
        });
        mAnimator.start();
    }

    private void computeDistance(float distance) {
        // Keeps mDistance within [-action width, 0], so the row never slides right of closed or
        // past fully open.
        if (mDistance + distance > 0)
            mDistance = 0;
        else if (mDistance + distance < -mAction.getWidth())
            mDistance = -mAction.getWidth();
        else
            mDistance += distance;
    }

    private void addVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Nulling the field after recycle lets addVelocity obtain a new tracker instead of reusing a
     * released one.
     */
    private void recyclerVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void computeVelocity() {
        if (mVelocityTracker != null)
            mVelocityTracker.computeCurrentVelocity(1000);
    }

    public View getContentView() {
        return mContent;
    }

    public View getActionView() {
        return mAction;
    }
}
