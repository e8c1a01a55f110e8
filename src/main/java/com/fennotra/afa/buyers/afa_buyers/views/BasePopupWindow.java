/*
 * Base PopupWindow that is focusable and dismissible by outside touches and is built from a
 * subclass layout. Both constructors run init, which stores the context and then calls the
 * subclass hooks in a fixed order: loadLayout, then initialize, processLogic and setListener after
 * the size is set.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * PopupWindow基类，实现自定义布局
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Context mContext;

    public BasePopupWindow(Context context, int animationStyle, int width) {
        super(context);
        init(context, animationStyle, width);
    }

    public BasePopupWindow(Context context) {
        super(context);
        init(context, 0, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * mContext is assigned first because loadLayout usually calls setContentView(int), which
     * inflates with mContext. These hooks run inside the superclass constructor, so subclass
     * fields with initializers are not yet assigned when they execute.
     */
    private void init(Context context, int animationStyle, int width) {
        this.mContext = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(animationStyle);
        this.setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        loadLayout();
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initialize();
        processLogic();
        setListener();
    }

    protected void initialize() {

    }

    // 界面载入
    public abstract void loadLayout();

    // 设置监听 子类需要时复写
    public void setListener(){

    }

    // 逻辑操作 子类需要时复写
    public void processLogic(){

    }

    /**
     * Inflates without a parent, then binds ButterKnife fields and listeners on this popup to the
     * new view.
     */
    public void setContentView(int layoutResID) {
        View contentView = LayoutInflater.from(mContext).inflate(layoutResID, null);
        super.setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }
}
