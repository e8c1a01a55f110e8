/*
 * A horizontal search bar that keeps its icon and hint centred while closed. When the field gains
 * focus it slides them to the left edge and shrinks the box to reveal a cancel label. After the
 * first layout, the widths of the box and the cancel label are recorded once and the centred
 * padding is applied; both animations read those widths. Focus starts the text and layout
 * animations together, and cancel runs them in reverse. currentState, set by the text animation,
 * blocks new transitions while it runs; the keyword is cleared on cancel and put back when the box
 * reopens.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calnetec.chat.service.KeyboardUtils;

public class SearchView extends LinearLayout {
    private FrameLayout mSearchLayout;
    private EditText mSearchText;
    private ImageView mSearchImage;
    private TextView mCancel;
    /**
     * Full box width and cancel width, captured in the first global layout; both stay 0 until
     * then.
     */
    private int mSearchLayoutWidth;
    private int mCancelWidth;
    // 当前状态
    public static final int SEARCH_OPEN = 1;
    public static final int SEARCH_CLOSE = 2;
    public static final int ANIMATION = 3;
    /**
     * Only the text animation changes this: ANIMATION while it runs, then SEARCH_OPEN or
     * SEARCH_CLOSE when it ends.
     */
    private int currentState = SEARCH_CLOSE;
    public static final long DURATION = 400;
    /**
     * Keyword saved by cancel and written back into the field when the box finishes reopening;
     * empty on first open.
     */
    private String text = "";

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_search_view, this, true);
        mSearchLayout = (FrameLayout) findViewById(R.id.search_parent_layout);
        mSearchText = (EditText) findViewById(R.id.keyword);
        mSearchImage = (ImageView) findViewById(R.id.search_image);
        mCancel = (TextView) findViewById(R.id.cancel);
        // Widths are still 0 before the first layout, so measuring waits for this callback; the
        // listener removes itself, so the recorded widths and the first centring are set only
        // once.
        mSearchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                if (Build.VERSION.SDK_INT >= 16) {
                    // API 16 renamed the remove method; older versions only have the deprecated
                    // name.
                    mSearchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mSearchLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // 计算精确值
                layoutSearchView();
                // 记录宽度
                mSearchLayoutWidth = mSearchLayout.getWidth();
                mCancelWidth = mCancel.getWidth();
            }
        });
        mSearchText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus reacts; losing focus does nothing, so closing happens only
                // through cancel.
                if (hasFocus && currentState != ANIMATION) {
                    // 代表当前是关闭的，需要打开
                    animatorSearchText(true);
                    animatorSearchLayout(true);
                }
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is ignored while an animation runs; the text is saved before clearing so
                // the reopen can restore it.
                if (currentState != ANIMATION) {
                    // 记录keyword
                    text = mSearchText.getText().toString();
                    // 清空数据
                    mSearchText.setText("");
                    // 恢复原始状态
                    animatorSearchText(false);
                    animatorSearchLayout(false);
                }
            }
        });
    }

    // 开关动画
    private void animatorSearchLayout(final boolean open) {
        // Opening shrinks the box from full width to full width minus the cancel width, for
        // example 600 to 480 with a 120 px label; closing reverses that and hides the keyboard
        // first.
        int start, end;
        if (open) {
            start = mSearchLayoutWidth;
            end = mSearchLayoutWidth - mCancelWidth;
        } else {
            start = mSearchLayoutWidth - mCancelWidth;
            end = mSearchLayoutWidth;
            // 添加关闭键盘
            KeyboardUtils.closeSoftKeyboard(mSearchText);
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams p = mSearchLayout.getLayoutParams();
                p.width = width;
                mSearchLayout.setLayoutParams(p);
                mSearchLayout.requestLayout();
            }
        });
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus is cleared only after closing ends; because the focus listener ignores
                // focus loss, this does not reopen the bar.
                if (!open) {
                    // 清除焦点
                    mSearchText.clearFocus();
                } else {
                    mSearchText.setText(text);

                }
            }
        });
        animator.start();
    }

    // 根据hint 或者 text的长度计算居中对齐，并修改SearchTextView左边的padding
    private void layoutSearchView() {
        float textWidth = getTextWidth(mSearchText);
        int searchImageWidth = mSearchImage.getWidth();
        int searchParentWidth = mSearchLayout.getWidth();
        // The left offset is half the space left after the text and icon, for example (600 - 200 -
        // 40) / 2 = 180 px.
        int left = (int) ((searchParentWidth - textWidth - searchImageWidth) / 2);
        setSearchTextLayoutParams(left);
    }

    /**
     * Uses the same centring as layoutSearchView but with the recorded full width, so the result
     * stays right while the box is shrunk.
     */
    private int computeLeft() {
        float textWidth = getTextWidth(mSearchText);
        int searchImageWidth = mSearchImage.getWidth();
        int searchParentWidth = mSearchLayoutWidth;
        return (int) ((searchParentWidth - textWidth - searchImageWidth) / 2);
    }

    private void setSearchTextLayoutParams(int left) {
        // 修改EditText
        mSearchText.setPadding(mSearchImage.getWidth() + left, 0, 0, 0);
        // 让图片居中
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSearchImage.getLayoutParams();
        params.leftMargin = left;
        mSearchImage.setLayoutParams(params);
    }

    private float getTextWidth(TextView textView) {
        float textWidth = 0;
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            String text = textView.getText().toString();
            String hint = textView.getHint().toString();
            // Measures the text if there is any, otherwise the hint, so the centring follows
            // whatever is shown.
            textWidth = paint.measureText(!TextUtils.isEmpty(text) ? text : hint);
        }
        return textWidth;
    }

    // 处理搜索图标和文字位置的动画
    private void animatorSearchText(final boolean open) {
        // The offset is computed when the animation starts; cancel clears the field first, so the
        // closing target is centred on the hint.
        int left = computeLeft();
        int start = open ? left : 0;
        int end = open ? 0 : left;
        ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setSearchTextLayoutParams(value);
            }
        });
        animator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Both listeners check this state; the layout animation uses the same DURATION, so
                // both animations end together.
                currentState = ANIMATION;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentState = open ? SEARCH_OPEN : SEARCH_CLOSE;
            }

        });
        animator.start();
    }


    // AnimatorListener的空实现，按需覆写
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }



    // 客户端调用来获取返回的keyword
    public String getText() {
        // Returns the live field content; after cancel this is empty, and the saved keyword sits
        // in text until the box reopens.
        return mSearchText.getText().toString();
    }

    public EditText getEditText(){
        // Exposes the field itself; focus given to it from outside also triggers the open
        // animation.
        return mSearchText;
    }
}
