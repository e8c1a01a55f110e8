/*
 * Adds a right compound drawable to an EditText and uses it as a visibility toggle. init installs
 * it and starts hidden. setPasswordVisible switches the input type and dims or brightens the icon.
 * onTouchEvent catches a lift over the icon.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Password box: input is hidden, and the eye button at its right end shows or hides it.
 */
public class PassWordEditText extends EditText {

    private Drawable mToggleDrawable;

    private boolean mVisible;

    public PassWordEditText(Context context) {
        super(context);
        init();
    }

    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PassWordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; one set in the layout is kept, otherwise a platform eye
        // icon is used.
        mToggleDrawable = getCompoundDrawables()[2];
        if (mToggleDrawable == null) {
            mToggleDrawable = getResources().getDrawable(android.R.drawable.ic_menu_view);
        }
        // mutate lets setAlpha change only this drawable, not others loaded from the same
        // resource.
        mToggleDrawable = mToggleDrawable.mutate();
        int size = (int) (getTextSize() * 1.2f);
        mToggleDrawable.setBounds(0, 0, size, size);
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], mToggleDrawable, d[3]);
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        mVisible = visible;
        setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mToggleDrawable.setAlpha(visible ? 255 : 128);
        // Keeps the cursor at the end of the text after the input type changes.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int right = getWidth() - getPaddingRight();
            // Example: width 600, right padding 20 and icon width 40 give a hit zone of x between
            // 540 and 580. A lift there toggles and is consumed; other touches go to EditText.
            if (event.getX() > right - mToggleDrawable.getBounds().width() && event.getX() < right) {
                setPasswordVisible(!mVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
