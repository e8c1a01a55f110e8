/*
 * Shows a dialog with a title, an editable text field prefilled from HTML-formatted content, and
 * cancel and positive buttons. Callers build it with getInstance and chained setters before
 * showing it. onViewCreated copies those fields into the bound views. onActivityCreated sizes the
 * window and, once the dialog is shown, focuses the field and opens the soft keyboard. Button
 * clicks go to this class's own OnClickListener together with the field's current text, after
 * which the dialog closes.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calnetec.chat.service.KeyboardUtils;

public class DialogEditFragment extends DialogFragment {

    @Bind(R.id.title) TextView mVTitle;
    @Bind(R.id.content) EditText mVContent;
    @Bind(R.id.cancel) TextView mVCancel;
    @Bind(R.id.divider_line) View mDividerLine;
    @Bind(R.id.positive) TextView mVPositive;

    /**
     * mContent is only the starting text; the user's edits live in mVContent and are read at click
     * time.
     */
    private String mTitle, mContent, mCancel, mPositive;
    private boolean onTouchOutside;  // 是否点击dialog外部隐藏 默认不隐藏，为false
    private OnClickListener listener;
    private boolean mCancelEnable;  // 点击的时候是否触发取消事件，为true才触发，默认为false
    private float percent = 0.85f; // 占据屏幕宽的百分比
    private boolean mOnlyOneButton; // 只有一个按钮时为true，默认显示两个按钮

    public static final String DIALOG_STYLE_KEY = "dialog_style_key";
    /**
     * Set from the arguments in onCreate; NOT_TITLE hides the title, and any other value keeps it.
     */
    private int style;
    public static final int NOT_TITLE = 1;
    /**
     * Color resource ids and sizes where 0 means not set, so the layout's own values stay.
     */
    private int mTitleColor;
    private int mContentColor;
    private int mTitleTextSize;
    private int mContentSize;

    /**
     * 默认状态：带title的
     */
    public static DialogEditFragment getInstance() {
        DialogEditFragment df = new DialogEditFragment();
        return df;
    }

    /**
     * 带style
     */
    public static DialogEditFragment getInstance(int style) {
        DialogEditFragment df = new DialogEditFragment();
        Bundle b = new Bundle();
        b.putInt(DIALOG_STYLE_KEY, style);
        df.setArguments(b);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyDialogStyle is applied here because setStyle only takes effect before the dialog is
        // created.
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
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @NonNull
    public static  String filterNull(@Nullable String s) {
        // Maps null to "" as well as empty, since Html.fromHtml and setText are given its result
        // directly.
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVTitle.setText(Html.fromHtml(filterNull(mTitle)));
        // Html.fromHtml renders any markup, so tags in the setContent text become styling and are
        // not part of what the user edits.
        mVContent.setText(Html.fromHtml(filterNull(mContent)));
        // Puts the cursor after the last character, so typing continues the prefilled text instead
        // of starting before it.
        mVContent.setSelection(mVContent.length());
        mVCancel.setText(filterNull(mCancel));
        mVPositive.setText(filterNull(mPositive));
        if (mOnlyOneButton) {
            mDividerLine.setVisibility(View.GONE);
            mVCancel.setVisibility(View.GONE);
            mVPositive.setBackgroundResource(R.drawable.selector_transparent_primary_light_solid_lbrb_r3);
        }

        if (mTitleColor != 0) {
            // Resolves the stored resource id to a color value.
            int color = getResources().getColor(mTitleColor);
            mVTitle.setTextColor(color);
        }

        if (mContentColor != 0) {
            int color = getResources().getColor(mContentColor);
            mVContent.setTextColor(color);
        }

        if (mTitleTextSize != 0) {
            mVTitle.setTextSize(mTitleTextSize);
        }

        if (mContentSize != 0) {
            // setTextSize(float) treats the number as sp.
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
        // After setShowsDialog(false) in onCreate there is no dialog, so sizing and the keyboard
        // hook are skipped.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(onTouchOutside);
        // Width is the screen width times percent, truncated to int; with a screen width of 720
        // and 0.85, that is 612.
        getDialog().getWindow()
                .setLayout((int) (CommonUtil.getScreenWidth(getActivity()) * percent), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 打开软键盘
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Waits for onShow so focus and keyboard are requested only once the dialog window
                // is visible.
                mVContent.setFocusable(true);
                KeyboardUtils.openSoftKeyboard(mVContent);

            }
        });
    }

    public DialogEditFragment setWidthPercent(float percent) {
        this.percent = percent;
        return this;
    }

    /**
     * 设置点击dialog外部是否隐藏
     */
    public DialogEditFragment setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }

    /**
     * 只显示一个按钮
     */
    public DialogEditFragment setOnlyOneButton() {
        this.mOnlyOneButton = true;
        return this;
    }

    public DialogEditFragment setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public DialogEditFragment setTitleColor(@ColorRes int color) {
        this.mTitleColor = color;
        return this;
    }

    public DialogEditFragment setTitleTextSize(int size) {
        this.mTitleTextSize = size;
        return this;
    }

    public DialogEditFragment setContentColor(@ColorRes int color) {
        this.mContentColor = color;
        return this;
    }

    public DialogEditFragment setContentTextSize(int size) {
        this.mContentSize = size;
        return this;
    }

    public DialogEditFragment setContent(String content) {
        this.mContent = content;
        return this;
    }

    public DialogEditFragment setCancelText(String cancel) {
        this.mCancel = cancel;
        return this;
    }

    public DialogEditFragment setPositiveText(String positive) {
        this.mPositive = positive;
        return this;
    }

    /**
     * One listener serves both buttons: the first argument is mVCancel or mVPositive, and the
     * second is the field's text at that moment.
     */
    public DialogEditFragment setPositiveListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 点击的时候是否触发取消事件
     */
    public DialogEditFragment cancelEventEnable(boolean enable) {
        this.mCancelEnable = enable;
        return this;
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // Passes the text on cancel only after cancelEventEnable(true); the dialog closes either
        // way and the edits are not kept.
        if (listener != null && mCancelEnable) {
            listener.onClick(mVCancel, mVContent.getText().toString());
        }
        dismiss();
    }

    @OnClick(R.id.positive)
    void positive() {
        // The listener runs before dismiss(), while mVContent still holds the typed text.
        if (listener != null) {
            listener.onClick(mVPositive,  mVContent.getText().toString());
        }
        dismiss();
    }

    /**
     * Unlike View.OnClickListener, it also receives the edited text, as a plain String with no
     * HTML formatting.
     */
    public interface OnClickListener {
        void onClick(View view, String content);
    }
}
