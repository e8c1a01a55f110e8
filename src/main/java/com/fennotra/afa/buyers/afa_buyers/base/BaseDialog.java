/*
 * Provides a base for dialogs without a title bar, whose window is sized after the content is
 * first laid out. onCreate calls the subclass steps in a fixed order: loadLayout, findViewById,
 * processLogic, setListener. loadLayout is expected to call setContentView, which records the
 * content view and attaches a one-time layout listener. That listener caps height and width at 90%
 * of the screen, then applies dim and gravity.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描    述：Dialog基类(集成初始化,设置dialog的宽高)
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    private View mContentView;
    /**
     * Dialog宽高的比例
     */
    private float mPercent = 0.9f;
    /**
     * 背景变暗度
     */
    private float dimAmount = -1f;
    /**
     * dialog的gravity属性
     */
    private int gravity = Gravity.CENTER;

    /**
     * 是否更具屏幕的宽高自适应弹出框
     */
    private boolean mAllowBounds = true;

    /**
     * Drives setCanceledOnTouchOutside. Only the boolean constructor can make it true.
     */
    private boolean mCancelable = false;

    public BaseDialog(Context context, float dimAmount) {
        super(context);
        this.dimAmount = dimAmount;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        mCancelable = cancelable;
    }

    public void setAllowBounds(boolean allowBounds) {
        mAllowBounds = allowBounds;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, which is why it comes
        // before super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void setDialogParams() {
        // The content has no measured size until its first layout pass, so the sizing waits for a
        // global layout callback instead of running now.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                int measuredHeight = mContentView.getMeasuredHeight();
                int measuredWidth = mContentView.getMeasuredWidth();

                int windowHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                Window window = getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams params = window.getAttributes();
                if (mAllowBounds) {
                    // For example, on a 1920-pixel-tall screen the cap is 1728, so 1800-pixel
                    // content is clamped to 1728 while 1000-pixel content keeps its own height.
                    if (measuredHeight >= windowHeight * mPercent) {
                        params.height = (int) (windowHeight * mPercent);
                    }
                    if (mAllowBounds && measuredWidth >= windowWidth * mPercent) {
                        params.width = (int) (windowWidth * mPercent);
                    }

                }

                if (dimAmount != -1) {
                    params.dimAmount = dimAmount;
                }
                params.gravity = gravity;
                window.setAttributes(params);

                // The listener removes itself after the first pass, so later layouts do not resize
                // the window again. The method that does this was renamed at JELLY_BEAN.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        setCanceledOnTouchOutside(mCancelable);
    }

    private void initView() {
        loadLayout();
        findViewById();
        processLogic();
        setListener();

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates without a parent, then goes through the View overload so that mContentView and
        // the sizing listener are always set.
        View view = getLayoutInflater().inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Must be assigned before setDialogParams runs, because the listener reads it.
        mContentView = view;
        setDialogParams();
        super.setContentView(view);
    }

    @Override
    public View findViewById(int resID) {
        return super.findViewById(resID);
    }

    protected abstract void loadLayout();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected abstract void findViewById();

}
