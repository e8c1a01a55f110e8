/*
 * Row of selectable child views built from a FlowAdapter. setAdapter adds one view per adapter
 * position and wires each view's click to setCurrentItem. That method marks only the matching
 * child as selected and forwards the adapter, view and index to the item listener.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter.FlowAdapter;

/**
 * ViewPager 式样，但是更加轻量化
 * */
public class JLinearLayout extends LinearLayout {
    private int mCurIndex;
    private FlowAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public JLinearLayout(Context context) {
        super(context);
    }

    public JLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public JLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public JLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener also fires for programmatic calls, not only for taps. For an index outside the
     * children, no child is selected and getChildAt passes null to the listener.
     */
    public void setCurrentItem(int index) {
        mCurIndex = index;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setSelected(index == i);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(getAdapter(), getChildAt(index), index);
        }
    }

    public int getCurrentItem() {
        return mCurIndex;
    }


    public FlowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FlowAdapter adapter) {
        // A null adapter is ignored and the old children stay. Otherwise all children are
        // replaced, but mCurIndex is not reset.
        if (adapter == null) return;
        removeAllViews();
        this.adapter = adapter;
        int size = adapter.size();
        for (int i = 0; i < size; i++) {
            View view = adapter.getView(this, i);
            addView(view);
            // The loop index is copied into a final local so that each anonymous listener keeps
            // its own position.
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(finalI);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FlowAdapter adapter, View view, int position);
    }
}
