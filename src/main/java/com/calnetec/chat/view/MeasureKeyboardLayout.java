package com.calnetec.chat.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Layout that watches its window's visible frame and reports when the soft keyboard opens or
 * closes, with the keyboard's height in pixels.
 */
public class MeasureKeyboardLayout extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private OnSoftKeyboardStateChangeListener mListener;

    private boolean mOpen;
    private int mKeyboardHeight;
    /**
     * Smallest hidden strip seen below the visible frame, e.g. the navigation bar; it is not part
     * of the keyboard.
     */
    private int mBottomInset = -1;

    public MeasureKeyboardLayout(Context context) {
        super(context);
    }

    public MeasureKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = getRootView().getHeight();
        if (rootHeight <= 0) {
            return;
        }
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        int hidden = Math.max(0, rootHeight - frame.bottom);
        // Anything under a quarter of the window is a system bar, not a keyboard.
        boolean open = hidden > rootHeight / 4;
        if (!open && (mBottomInset < 0 || hidden < mBottomInset)) {
            mBottomInset = hidden;
        }
        int height = open ? hidden - Math.max(0, mBottomInset) : 0;
        if (open != mOpen || height != mKeyboardHeight) {
            mOpen = open;
            mKeyboardHeight = height;
            if (mListener != null) {
                mListener.onSoftKeyboardStateChange(open, height);
            }
        }
    }

    public void setSoftKeyboardChangeListener(OnSoftKeyboardStateChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnSoftKeyboardStateChangeListener {
        void onSoftKeyboardStateChange(boolean open, int softKeyboardHeight);
    }
}
