package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;

/**
 * Flow layout filled from a FlowAdapter, one child per item in item order. With setAdapter it is
 * single-choice: a tap or setCurrentItem selects that child and reports it. With setSupportAdapter
 * taps are only reported and the adapter keeps its own selection.
 */
public class JFlowLayout extends FlowLayout {

    private FlowAdapter mAdapter;

    private boolean mSingleChoice;

    private int mCurrentItem = -1;

    private OnItemClickListener mOnItemClickListener;

    private final OnClickListener mChildClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = indexOfChild(v);
            if (position < 0 || mAdapter == null) {
                return;
            }
            if (mSingleChoice) {
                setCurrentItem(position);
            } else if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mAdapter, v, position);
            }
        }
    };

    public JFlowLayout(Context context) {
        super(context);
    }

    public JFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Single-choice mode; nothing is selected until setCurrentItem or a tap.
     */
    public void setAdapter(FlowAdapter adapter) {
        mSingleChoice = true;
        fill(adapter);
    }

    /**
     * Plain mode: taps are reported, selection is left to the adapter.
     */
    public void setSupportAdapter(FlowAdapter adapter) {
        mSingleChoice = false;
        fill(adapter);
    }

    private void fill(FlowAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = -1;
        removeAllViews();
        if (adapter != null) {
            int size = adapter.size();
            for (int i = 0; i < size; i++) {
                View child = adapter.getView(this, i);
                if (child != null) {
                    addView(child);
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(mChildClickListener);
    }

    public FlowAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Selects the child at position (only that one) and reports it to the listener. Out-of-range
     * positions are ignored.
     */
    public void setCurrentItem(int position) {
        int count = getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        mCurrentItem = position;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (mOnItemClickListener != null && mAdapter != null) {
            mOnItemClickListener.onItemClick(mAdapter, getChildAt(position), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(FlowAdapter adapter, View view, int position);
    }
}
