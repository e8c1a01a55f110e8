/*
 * A TextView used as a resend button that counts down from DEFAULT_MAX seconds after start(),
 * staying disabled and grey while it runs. start() saves the current text and posts the runnable
 * at once. The runnable reposts itself every 1000 ms on the view's Handler until the counter
 * reaches zero. Then stop() cancels pending ticks and restores the saved text, the enabled state
 * and the orange background.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;

public class TimeButton extends TextView {
    private Handler handler=new Handler();
    private int max;
    private CharSequence sourceText;
    public static final int DEFAULT_MAX = 60;
    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void start() {
        this.max=DEFAULT_MAX;
        this.sourceText=getText();
        handler.post(runnable);
        this.setEnabled(false);
        this.setBackgroundResource(R.drawable.shape_gray_r3);

    }

    public void stop() {
        handler.removeCallbacks(runnable);
        // Text, enabled state and background are restored only when start() captured non-empty
        // text; otherwise only the pending ticks are removed.
        if (!TextUtils.isEmpty(sourceText)) {
            this.setText(sourceText);
            this.setEnabled(true);
            this.setBackgroundResource(R.drawable.selector_solid_orange_r3);

        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // max is shown and then decremented, so the ticks show 60 down to 1, and the tick at
            // about 60 s, with max at 0, ends the countdown.
            if (max == 0) {
                setEnabled(true);
                stop();
            } else {
                setEnabled(false);
                setText(String.format("%d秒...新发送",max--));
                handler.postDelayed(this, 1000);
            }
        }
    };
}
