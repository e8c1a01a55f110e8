/*
 * Builds a styled count label in code, then either hides it or shows the count, and setTargetView
 * moves it into a FrameLayout over another view. All three constructors end in init, which sets
 * the look, gives the badge top-right FrameLayout params and hides it. setBadgeCount then drives
 * the text and visibility, and setTargetView decides where the badge is drawn. The badge's own
 * layout params are used whenever it is added, so it only lands in a corner when its parent is a
 * FrameLayout.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count bubble pinned to the top-right corner of a target view. A count of 0 or less
 * hides it; counts over 99 show "99+".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sizes are in dp and scaled by density. On a density-2 screen the bubble is at least 32
        // px square, with 8 px side padding and a 16 px corner radius, so a one-digit badge is a
        // circle.
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(p);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);
        setVisibility(View.GONE);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the badge over target. Unless target already sits in a FrameLayout, it is wrapped in a
     * new FrameLayout that takes its place and layout params in the parent.
     */
    public void setTargetView(View target) {
        // Detaching first lets the same badge move from one target to another. With a null target,
        // or one with no ViewGroup parent, the badge is left detached and unseen.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // Added last, the badge draws above the other children, at the top-right of the whole
            // FrameLayout rather than of target itself.
            parent.addView(this);
            return;
        }
        // Index and params are read before target is removed, so the new container takes the exact
        // slot and size target had; target then fills the container and the badge, added after it,
        // sits on top.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
