/*
 * Shows a reusable confirm dialog with a title, HTML-formatted content and cancel and positive
 * buttons. Callers create it through getInstance, set texts, colors, sizes and flags through
 * chained setters, and then show it. The setters only fill fields: onViewCreated copies them into
 * the bound views, and onActivityCreated uses them for the window width and the outside-touch
 * rule. Setters called after the view exists therefore have no effect. Both buttons go through one
 * View.OnClickListener and then dismiss the dialog.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

public class AlertDialogFragment extends DialogFragment {

    @Bind(R.id.title) TextView mVTitle;
    @Bind(R.id.content) TextView mVContent;
    @Bind(R.id.cancel) TextView mVCancel;
    @Bind(R.id.divider_line) View mDividerLine;
    @Bind(R.id.positive) TextView mVPositive;

    /**
     * Plain-text sources for the four views; null or empty is shown as an empty string.
     */
    private String mTitle, mContent, mCancel, mPositive;
    private boolean onTouchOutside;  // 是否点击dialog外部隐藏 默认不隐藏，为false
    private View.OnClickListener listener;
    private boolean mCancelEnable;  // 点击的时候是否触发取消事件，为true才触发，默认为false
    private float percent = 0.85f; // 占据屏幕宽的百分比
    private boolean mOnlyOneButton; // 只有一个按钮时为true，默认显示两个按钮

    public static final String DIALOG_STYLE_KEY = "dialog_style_key";
    /**
     * Read from the arguments in onCreate; only NOT_TITLE changes anything, by hiding the title
     * view.
     */
    private int style;
    public static final int NOT_TITLE = 1;
    /**
     * Color resource ids and sizes; 0 means unset and leaves the layout's own value.
     */
    private int mTitleColor;
    private int mContentColor;
    private int mTitleTextSize;
    private int mContentSize;

    /**
     * 默认状态：带title的
     */
    public static AlertDialogFragment getInstance() {
        AlertDialogFragment df = new AlertDialogFragment();
        return df;
    }

    /**
     * 带style
     */
    public static AlertDialogFragment getInstance(int style) {
        // Puts style in the arguments Bundle rather than a field, so onCreate reads it from there.
        AlertDialogFragment df = new AlertDialogFragment();
        Bundle b = new Bundle();
        b.putInt(DIALOG_STYLE_KEY, style);
        df.setArguments(b);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies MyDialogStyle as the dialog theme; setStyle has to run in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
        Bundle b = getArguments();
        if (b != null) {
            style = b.getInt(DIALOG_STYLE_KEY);
        }
        if (savedInstanceState != null) {
            // Rebuilt by the system: the texts and the caller's listener are gone, so it closes.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @NonNull
    public static  String filterNull(@Nullable String s) {
        // Returns "" for both null and empty input, so Html.fromHtml and setText never receive
        // null.
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVTitle.setText(Html.fromHtml(filterNull(mTitle)));
        mVContent.setText(Html.fromHtml(filterNull(mContent)));
        mVCancel.setText(filterNull(mCancel));
        mVPositive.setText(filterNull(mPositive));
        // With one button, the divider and cancel are hidden and the positive button takes a
        // different background drawable.
        if (mOnlyOneButton) {
            mDividerLine.setVisibility(View.GONE);
            mVCancel.setVisibility(View.GONE);
            mVPositive.setBackgroundResource(R.drawable.selector_transparent_primary_light_solid_lbrb_r3);
        }

        if (mTitleColor != 0) {
            // The field holds a resource id, so it is resolved to a color value here.
            int color = getResources().getColor(mTitleColor);
            mVTitle.setTextColor(color);
        }

        if (mContentColor != 0) {
            int color = getResources().getColor(mContentColor);
            mVContent.setTextColor(color);
        }

        if (mTitleTextSize != 0) {
            // TextView.setTextSize(float) reads the number as sp, so 16 means 16sp.
            mVTitle.setTextSize(mTitleTextSize);
        }

        if (mContentSize != 0) {
            mVContent.setTextSize(mContentSize);
        }

        if (style == NOT_TITLE) {
            mVTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置宽
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No dialog exists when setShowsDialog(false) was set in onCreate, so there is no window
        // to size.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(onTouchOutside);
        // Width is the screen width times percent, truncated to int: if getScreenWidth returns
        // 1080, the default 0.85 gives 918. Height wraps the content.
        getDialog().getWindow()
                .setLayout((int) (CommonUtil.getScreenWidth(getActivity()) * percent), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fraction of the screen width applied in onActivityCreated; it must be set before the dialog
     * is shown.
     */
    public AlertDialogFragment setWidthPercent(float percent) {
        this.percent = percent;
        return this;
    }

    /**
     * 设置点击dialog外部是否隐藏
     */
    public AlertDialogFragment setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }

    /**
     * 只显示一个按钮
     */
    public AlertDialogFragment setOnlyOneButton() {
        this.mOnlyOneButton = true;
        return this;
    }

    public AlertDialogFragment setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public AlertDialogFragment setTitleColor(@ColorRes int color) {
        this.mTitleColor = color;
        return this;
    }

    public AlertDialogFragment setTitleTextSize(int size) {
        this.mTitleTextSize = size;
        return this;
    }

    public AlertDialogFragment setContentColor(@ColorRes int color) {
        this.mContentColor = color;
        return this;
    }

    public AlertDialogFragment setContentTextSize(int size) {
        this.mContentSize = size;
        return this;
    }

    public AlertDialogFragment setContent(String content) {
        this.mContent = content;
        return this;
    }

    public AlertDialogFragment setCancelText(String cancel) {
        this.mCancel = cancel;
        return this;
    }

    public AlertDialogFragment setPositiveText(String positive) {
        this.mPositive = positive;
        return this;
    }

    /**
     * The same listener serves both buttons; the view it receives, mVCancel or mVPositive, tells
     * which one was pressed.
     */
    public AlertDialogFragment setPositiveListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 点击的时候是否触发取消事件
     */
    public AlertDialogFragment cancelEventEnable(boolean enable) {
        this.mCancelEnable = enable;
        return this;
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // The listener hears a cancel only after cancelEventEnable(true); the dialog is dismissed
        // either way.
        if (listener != null && mCancelEnable) {
            listener.onClick(mVCancel);
        }
        dismiss();
    }

    @OnClick(R.id.positive)
    void positive() {
        // Calls the listener before dismiss(), so the listener runs while the dialog is still
        // showing.
        if (listener != null) {
            listener.onClick(mVPositive);
        }
        dismiss();
    }

}
