/*
 * Builds a row of TextView tabs from a title array and keeps one index, mSelectedPosition, as the
 * selection. Every change to it goes through updateTabs, which sets each tab's selected state and
 * colour. Taps run through onTabClick, which applies the cancel rule and decides which listeners
 * fire, while setCurrentIndicator changes the selection without calling any. Backgrounds and
 * layout params can be set before or after the titles; setting them later reapplies them to
 * existing tabs.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of title tabs with one selected tab. A tap on another tab selects it and calls the
 * OnPageSelectListener; every tap calls the OnItemClickListener. When cancel is allowed, a tap on
 * the selected tab clears the selection (position -1).
 */
public class PagerTitleStrip extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFFF7A1E;

    private static final int NORMAL_COLOR = 0xFF555555;

    private int[] mTabBackgrounds;

    private LinearLayout.LayoutParams mTabParams;

    /**
     * -1 means no tab is selected. The value survives setTitles, so a selection made beforehand
     * shows once the tabs are created.
     */
    private int mSelectedPosition = -1;

    private boolean mCanCancel = true;

    private OnPageSelectListener mOnPageSelectListener;

    private OnItemClickListener mOnItemClickListener;

    public PagerTitleStrip(Context context) {
        super(context);
        init();
    }

    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerTitleStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setMinimumHeight((int) (36 * getResources().getDisplayMetrics().density));
    }

    /**
     * Background resources by tab: the first and last tabs take the first and last entries, the
     * tabs between take the entry at their own index when there is one.
     */
    public void setTabBackgrounds(int[] backgrounds) {
        mTabBackgrounds = backgrounds;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            applyBackground(getChildAt(i), i, count);
        }
    }

    /**
     * Layout params for each tab; by default tabs share the width evenly.
     */
    public void setTabParams(LinearLayout.LayoutParams params) {
        mTabParams = params;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each tab gets its own copy, so no two tabs share one LayoutParams instance;
            // setTitles copies mTabParams the same way for new tabs.
            getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(params));
        }
    }

    public void setTitles(String[] titles) {
        // Null titles leave the strip empty; the selected index is not reset.
        removeAllViews();
        if (titles == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            LinearLayout.LayoutParams p = mTabParams != null ? new LinearLayout.LayoutParams(mTabParams)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            addView(tab, p);
            applyBackground(tab, i, titles.length);
        }
        updateTabs();
    }

    private void applyBackground(View tab, int position, int count) {
        if (mTabBackgrounds == null || mTabBackgrounds.length == 0) {
            return;
        }
        int last = mTabBackgrounds.length - 1;
        int index;
        // Example with 3 backgrounds (last = 2) and 5 tabs: tab 0 takes entry 0, tab 4 takes entry
        // 2 and tab 1 takes entry 1. Tabs 2 and 3 are cleared to transparent, because middle tabs
        // use only indices below last. A single tab is both first and last and takes entry 0.
        if (position == 0) {
            index = 0;
        } else if (position == count - 1) {
            index = last;
        } else if (position < last) {
            index = position;
        } else {
            index = -1;
        }
        if (index >= 0) {
            tab.setBackgroundResource(mTabBackgrounds[index]);
        } else {
            tab.setBackgroundColor(0);
        }
    }

    private void onTabClick(int position) {
        boolean selected;
        // Tapping the selected tab clears it to -1 and reports false when cancel is allowed;
        // otherwise it stays selected and reports true. In neither case is the page-select
        // listener called.
        if (position == mSelectedPosition) {
            if (mCanCancel) {
                mSelectedPosition = -1;
                selected = false;
            } else {
                selected = true;
            }
            updateTabs();
        } else {
            mSelectedPosition = position;
            selected = true;
            updateTabs();
            if (mOnPageSelectListener != null) {
                mOnPageSelectListener.pageSelected(position);
            }
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position, selected);
        }
    }

    private void updateTabs() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setSelected(i == mSelectedPosition);
            // Children that are not TextViews still get their selected state, but no colour.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mSelectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    /**
     * Selects a tab without calling any listener; may be called before setTitles.
     */
    public void setCurrentIndicator(int position) {
        // There is no range check: a position outside the tabs is stored, and then no tab shows as
        // selected.
        mSelectedPosition = position;
        updateTabs();
    }

    /**
     * Same as setCurrentIndicator.
     */
    public void setCurrentTab(int position) {
        setCurrentIndicator(position);
    }

    /**
     * Whether a tap on the selected tab clears the selection.
     */
    public void setCanCancelState(boolean canCancel) {
        mCanCancel = canCancel;
    }

    /**
     * Selected tab index, or -1 when none is selected.
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mOnPageSelectListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnPageSelectListener {
        void pageSelected(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int index, boolean isSelected);
    }
}
