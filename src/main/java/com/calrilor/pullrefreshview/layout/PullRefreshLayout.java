/*
 * Moves all children together by one shared vertical offset: positive reveals the header, negative
 * the footer. A gesture runs from onInterceptTouchEvent through tryStartDrag, which picks a
 * direction, into onTouchEvent, which halves and clamps finger travel. release then starts the
 * header's refresh or the footer's load, or animates back to 0. Header and footer call showHeader,
 * showFooter, hideHeader and hideFooter, which animate the offset only while no drag is running.
 * onLayout adds the current offset, so a relayout keeps the pulled position.
 */
package com.calrilor.pullrefreshview.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calrilor.pullrefreshview.utils.Pullable;

/**
 * Holds a BaseHeaderView, the content (a Pullable or any scrolling view) and a BaseFooterView.
 * The header sits above the top edge and the footer below the bottom edge; pulling the content
 * down at its top shows the header and, released past the header's height, starts its refresh.
 * Pulling up at the bottom does the same with the footer and its load.
 * A header or footer without a listener is never pulled. Children that are neither header nor
 * footer fill the layout, like in a FrameLayout.
 */
public class PullRefreshLayout extends ViewGroup {

    /**
     * Content moves half the finger distance: a 200 px drag gives offset 100.
     */
    private static final float RESISTANCE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /**
     * Vertical travel the finger must exceed before a pull may start.
     */
    private final int touchSlop;
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    /**
     * Current shift of every child in pixels: positive while the header shows, negative for the
     * footer, 0 at rest; onLayout adds it and setOffset moves children by its changes.
     */
    private int offset;
    /**
     * Unrounded offset summed during a drag, so halved small moves are not lost when cast to int.
     */
    private float offsetF;
    private float downX;
    private float downY;
    private float lastY;
    /**
     * Stays DRAG_NONE until tryStartDrag picks a direction; reset on each ACTION_DOWN and in
     * release.
     */
    private int dragging = DRAG_NONE;
    /**
     * The running offset animation, or null; cleared on cancel and on end.
     */
    private ValueAnimator animator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Allows or forbids pulling down to refresh (also needs the content to be at its top).
     */
    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * Allows or forbids pulling up to load (also needs the content to be at its bottom).
     */
    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    BaseHeaderView getHeaderView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BaseHeaderView) {
                return (BaseHeaderView) getChildAt(i);
            }
        }
        return null;
    }

    BaseFooterView getFooterView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BaseFooterView) {
                return (BaseFooterView) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The first visible child that is neither header nor footer.
     */
    private View getContentView() {
        // Returns the first visible child that is neither header nor footer; if none is visible,
        // the first such child even when hidden; null when there is none.
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseHeaderView || child instanceof BaseFooterView) {
                continue;
            }
            if (child.getVisibility() == VISIBLE) {
                return child;
            }
            if (first == null) {
                first = child;
            }
        }
        return first;
    }

    private boolean isContentAtTop() {
        View content = getContentView();
        // No content means nothing scrolls, so it counts as being at its edge.
        if (content == null) {
            return true;
        }
        if (content instanceof Pullable) {
            return ((Pullable) content).isGetTop();
        }
        // -1 asks whether it can still scroll toward its top; false means it is already there.
        return !content.canScrollVertically(-1);
    }

    private boolean isContentAtBottom() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        if (content instanceof Pullable) {
            return ((Pullable) content).isGetBottom();
        }
        return !content.canScrollVertically(1);
    }

    private boolean canStartPullDown() {
        BaseHeaderView header = getHeaderView();
        BaseFooterView footer = getFooterView();
        // offset >= 0 lets a pull down continue while the header is partly shown, but not while
        // the footer side is shown; a busy footer blocks it too.
        return canPullDown && header != null && header.hasOnRefreshListener() && header.getVisibility() == VISIBLE
                && header.getMeasuredHeight() > 0 && !header.isRefreshing() && (footer == null || !footer.isLoading())
                && offset >= 0 && isContentAtTop();
    }

    private boolean canStartPullUp() {
        BaseHeaderView header = getHeaderView();
        BaseFooterView footer = getFooterView();
        return canPullUp && footer != null && footer.hasOnLoadListener() && footer.getVisibility() == VISIBLE
                && footer.getMeasuredHeight() > 0 && !footer.isLoading() && (header == null || !header.isRefreshing())
                && offset <= 0 && isContentAtBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer are measured so they get a height, but only other children size the
        // layout, so the pull views never enlarge it.
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child instanceof BaseHeaderView || child instanceof BaseFooterView) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = getPaddingLeft() + lp.leftMargin;
            int top;
            if (child instanceof BaseHeaderView) {
                // Header sits wholly above the top padding, its bottom margin as the gap; with h =
                // 60 and no margins it spans -60..0, so offset 60 shows all of it.
                top = getPaddingTop() - lp.bottomMargin - h;
            } else if (child instanceof BaseFooterView) {
                // Footer starts just below the bottom padding and stays hidden until the offset is
                // negative.
                top = height - getPaddingBottom() + lp.topMargin;
            } else {
                top = getPaddingTop() + lp.topMargin;
            }
            // Adding offset keeps children where setOffset moved them when a relayout happens
            // during a pull or refresh.
            child.layout(left, top + offset, left + w, top + offset + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    tryStartDrag(ev);
                }
                break;
            default:
                break;
        }
        // Takes the gesture from the content once a direction is chosen, so later moves arrive in
        // onTouchEvent.
        return dragging != DRAG_NONE;
    }

    private void tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Ignores moves within the slop or more sideways than vertical; dx 30 with dy 20 never
        // starts a pull.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && canStartPullDown()) {
            dragging = DRAG_DOWN;
        } else if (dy < 0 && canStartPullUp()) {
            dragging = DRAG_UP;
        } else {
            return;
        }
        // Stops any show or hide animation and continues from its current offset, so a pull can
        // catch a header in mid-animation.
        cancelAnimation();
        offsetF = offset;
        // Resets lastY so the travel spent crossing the slop is not added to the offset.
        lastY = ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch; keep it so a pull can start here.
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    tryStartDrag(ev);
                    // Returns true even when no drag starts, so the rest of the gesture keeps
                    // coming here.
                    return true;
                }
                float y = ev.getY();
                offsetF += (y - lastY) * RESISTANCE;
                lastY = y;
                if (dragging == DRAG_DOWN) {
                    // Clamps to 0..height: pulling back past the start stops at 0 rather than
                    // showing the footer.
                    offsetF = Math.max(0, Math.min(offsetF, getHeight()));
                    setOffset((int) offsetF);
                    BaseHeaderView header = getHeaderView();
                    if (header != null) {
                        // The header compares this distance with its height to switch to the ready
                        // text.
                        header.onPull(offset);
                    }
                } else {
                    offsetF = Math.min(0, Math.max(offsetF, -getHeight()));
                    setOffset((int) offsetF);
                    BaseFooterView footer = getFooterView();
                    if (footer != null) {
                        footer.onPull(-offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != DRAG_NONE) {
                    // Only a started drag ends in release; a plain tap leaves the offset alone.
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        int drag = dragging;
        // Cleared before startRefresh or startLoad, since showHeader and showFooter do nothing
        // while a drag is running.
        dragging = DRAG_NONE;
        if (drag == DRAG_DOWN) {
            BaseHeaderView header = getHeaderView();
            // With a header 60 high, offset 75 starts the refresh, and showHeader animates back to
            // 60; offset 40 resets the text and animates to 0.
            if (header != null && offset >= header.getHeight()) {
                header.startRefresh();
            } else {
                if (header != null) {
                    header.onPull(0);
                }
                animateOffsetTo(0);
            }
        } else if (drag == DRAG_UP) {
            BaseFooterView footer = getFooterView();
            if (footer != null && -offset >= footer.getHeight()) {
                footer.startLoad();
            } else {
                if (footer != null) {
                    footer.onPull(0);
                }
                animateOffsetTo(0);
            }
        }
    }

    /**
     * Keeps the header shown while it refreshes.
     */
    void showHeader(final BaseHeaderView header) {
        if (dragging != DRAG_NONE) {
            return;
        }
        if (header.getHeight() == 0) {
            // Not laid out yet: show it once it has a height.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checks again because the refresh may have stopped, or the header may still
                    // have no height, by the time this runs; then nothing moves.
                    if (header.isRefreshing() && header.getHeight() > 0) {
                        animateOffsetTo(header.getHeight());
                    }
                }
            });
            return;
        }
        animateOffsetTo(header.getHeight());
    }

    /**
     * Keeps the footer shown while it loads.
     */
    void showFooter(BaseFooterView footer) {
        if (dragging != DRAG_NONE) {
            return;
        }
        // A negative target moves the content up so the footer's whole height shows.
        animateOffsetTo(-footer.getHeight());
    }

    void hideHeader() {
        // Moves back only while the header side is shown, so ending a refresh leaves a shown
        // footer where it is.
        if (dragging == DRAG_NONE && offset > 0) {
            animateOffsetTo(0);
        }
    }

    void hideFooter() {
        // Moves back only while the footer side is shown, so ending a load leaves a shown header
        // where it is.
        if (dragging == DRAG_NONE && offset < 0) {
            animateOffsetTo(0);
        }
    }

    private void setOffset(int newOffset) {
        // Works in deltas without a relayout: going from offset 20 to 50 moves each child 30 px
        // down.
        int delta = newOffset - offset;
        if (delta == 0) {
            return;
        }
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateOffsetTo(int target) {
        cancelAnimation();
        // Already at the target: nothing runs and animator stays null.
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still holds this animator, so a stale end callback
                // cannot drop a newer running one.
                if (animator == animation) {
                    animator = null;
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it no longer moves the children of a detached layout.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so only those
        // are accepted.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Wraps plain params, keeping width and height with zero margins.
        return new MarginLayoutParams(p);
    }
}
