/*
 * Stepper with sub and add buttons around an editable number field. The EditText text is the only
 * stored value. onTextChanged parses each edit, clamps it to between min and max, and reports it
 * through onValueChange. onClick steps the value by one, updates the two buttons' enabled state
 * and color, and reports bounds. Clicks change nothing unless setEnable(true, ...) has been
 * called.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberPicker extends LinearLayout implements View.OnClickListener, TextWatcher {
    /**
     * A fixed lower bound shared by every instance. It is used by clicks and by text clamping.
     */
    public static final int min = 0;
    /**
     * There is no upper limit until setMax is called.
     */
    private int max = Integer.MAX_VALUE;
    /**
     * Defaults to false, so every click shows cause as a toast until setEnable(true, ...) is
     * called.
     */
    public boolean enable;
    private String cause;

    /**
     * beforeValueChange runs at the start of every click, even a blocked one. onBounds follows a
     * step. onValueChange comes from every text change, including those made by the buttons and by
     * clamping.
     */
    public interface OnValueChangeListener {
        void onValueChange(int value);

        void onBounds(boolean max, boolean min);

        void beforeValueChange();
    }

    private TextView mSub;
    private TextView mAdd;
    private EditText mValue;
    private OnValueChangeListener mValueChangeListener;

    public NumberPicker(Context context) {
        super(context);
        init(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated into this view, so it must hold the ids sub, number and add. The text
     * is set to 0 before the watcher is attached, so no initial onValueChange is sent.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_stroke_gray));
        LayoutInflater.from(context).inflate(R.layout.view_number_picker, this);
        mSub = (TextView) findViewById(R.id.sub);
        mValue = (EditText) findViewById(R.id.number);
        mAdd = (TextView) findViewById(R.id.add);
        mValue.setText("0");
        mSub.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        mValue.addTextChangedListener(this);


    }

    /**
     * Empty or non-digit text reads as 0.
     */
    public int getValue() {
        String s = mValue.getText().toString().trim();
        int value = isNumber(s) ? Integer.parseInt(s) : 0;
        return value;
    }

    /**
     * The new text goes through onTextChanged, so it is clamped and reported. For example, -3 is
     * reported as 0 but left as written, because it fails isNumber.
     */
    public void setValue(int value) {
        mValue.setText("" + value);
    }

    /**
     * Only stores the bound. The current text and the button states are not rechecked until the
     * next edit or click.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setEnable(boolean enable, String cause) {
        this.enable = enable;
        this.cause = cause;
    }

    @Override
    public void onClick(View v) {
        if (mValueChangeListener != null) {
            mValueChangeListener.beforeValueChange();
        }
        if (!enable) {
            CommonUtil.showToast(getContext(), cause);
        } else {
            int value = 0;
            String s = mValue.getText().toString().trim();
            value = isNumber(s) ? Integer.parseInt(s) : 0;
            String disableColor = "#C4C4C4";
            String enableColor = "#626262";
            // For the pressed button, the enabled state is computed from the value before the
            // step; for the other button, from the value after it. Example: pressing add at max
            // leaves the text unchanged, disables add and calls onBounds(true, false).
            switch (v.getId()) {
                case R.id.sub:
                    boolean isMin = value == min;
                    mSub.setEnabled(!isMin);
                    mSub.setTextColor(isMin ? Color.parseColor(disableColor) : Color.parseColor(enableColor));
                    if (!isMin) {
                        value--;
                        mValue.setText("" + value);
                        mValue.setSelection(mValue.getText().length());
                    }
                    mAdd.setEnabled(!(value >= max));
                    mAdd.setTextColor(value < max ? Color.parseColor(enableColor) : Color.parseColor(disableColor));
                    if (mValueChangeListener != null) {
                        mValueChangeListener.onBounds(false, isMin);
                    }
                    break;
                case R.id.add:
                    boolean isMax = value == max;
                    mAdd.setEnabled(!isMax);
                    mAdd.setTextColor(isMax ? Color.parseColor(disableColor) : Color.parseColor(enableColor));
                    if (!isMax) {
                        value++;
                        mValue.setText("" + value);
                        mValue.setSelection(mValue.getText().length());
                    }
                    mSub.setEnabled(!(value <= min));
                    mSub.setTextColor(value > min ? Color.parseColor(enableColor) : Color.parseColor(disableColor));
                    if (mValueChangeListener != null) {
                        mValueChangeListener.onBounds(isMax, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String s = charSequence.toString();
        int value = 0;
        try {
            // Digit strings too large for an int, such as 3000000000, throw NumberFormatException
            // and are replaced by max.
            value = isNumber(s) ? Integer.parseInt(s) : 0;
        } catch (NumberFormatException e) {
            value = max;
            mValue.setText("" + value);
            // Puts the cursor after the rewritten text.
            mValue.setSelection(mValue.getText().length());
        }
        if (value > max) {
            value = max;
            mValue.setText("" + value);
            mValue.setSelection(mValue.getText().length());
        }
        if (value < min) {
            value = min;
            mValue.setText("" + value);
            mValue.setSelection(mValue.getText().length());
        }

        if (mValueChangeListener != null) {
            mValueChangeListener.onValueChange(value);
        }
    }

    /**
     * True only for non-empty strings made entirely of digits. Signs and spaces fail, while
     * leading zeros pass, so 007 parses as 7.
     */
    private boolean isNumber(String status) {
        {
            if (TextUtils.isEmpty(status))
                return false;
            else {
                Pattern pattern = Pattern.compile("^[0-9]\\d*$");
                Matcher matcher = pattern.matcher(status);
                return matcher.matches();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks.
     */
    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mValueChangeListener = listener;
    }


}
