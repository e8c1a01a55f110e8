/*
 * The clear icon is shown by putting it in the right compound-drawable slot and hidden by emptying
 * that slot, so the slot itself records whether the icon is visible. Focus changes and text
 * changes both update it through setClearIconVisible. onTouchEvent treats a tap over that slot as
 * a clear only while the slot is filled.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end, shown while it has focus and text.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;

    /**
     * Last focus state seen by onFocusChange. onTextChanged reads it so that text changes while
     * unfocused, such as setText from code, do not show the icon.
     */
    private boolean hasFocus;

    private OnClearListener mOnClearListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A right drawable set in the layout becomes the icon; only when there is none does the
        // platform clear icon stand in.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set here: a 40 px text
        // size gives a 48 px square icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit zone is a strip as wide as the icon, ending at the right padding and
            // spanning the full height; only the x coordinate is checked.
            boolean touchable = event.getX() > right - mClearDrawable.getBounds().width()
                    && event.getX() < right;
            if (touchable) {
                // The text is read before clearing so the listener gets what was removed;
                // setText("") in turn triggers onTextChanged, which hides the icon while focused.
                String text = getText().toString();
                setText("");
                if (mOnClearListener != null) {
                    mOnClearListener.onClear(text);
                }
                // Consuming the ACTION_UP keeps EditText from also handling this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables stay as they are; only the right slot changes.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Shakes the box sideways, e.g. to point at an empty required field.
     */
    public void setShakeAnimation() {
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator(5) repeats the 0-to-10 px swing five times within the 1000 ms, one
        // shake every 200 ms.
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(1000);
        startAnimation(animation);
    }

    public void setOnClearListener(OnClearListener listener) {
        mOnClearListener = listener;
    }

    /**
     * Called after the clear button emptied the box, with the text it held.
     */
    public interface OnClearListener {
        void onClear(String text);
    }
}
