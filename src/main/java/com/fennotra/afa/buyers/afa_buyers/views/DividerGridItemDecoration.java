/*
 * Reserves divider space in getItemOffsets and paints into it in onDraw, using one shared Paint
 * and width. The offsets decide where cells sit; onDraw then paints a bar along each visible
 * child's bottom and right edges, beneath the items themselves.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: a line of the given color and width (px) right of and below every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    private int mDividerWidth;

    public DividerGridItemDecoration(Context context, int colorRes, int dividerWidth) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager other than GridLayoutManager counts as a single column.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        // A position whose next index completes a row gets no right offset; with 3 spans,
        // positions 2, 5 and 8 end rows. A child with no adapter position (-1) is treated as not
        // last. With one span every cell is last, so only the bottom gaps remain.
        boolean lastColumn = position >= 0 && (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mDividerWidth, mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - p.leftMargin;
            // The horizontal bar is extended by one divider width so it also covers the corner
            // under the vertical bar.
            int right = child.getRight() + p.rightMargin + mDividerWidth;
            int top = child.getBottom() + p.bottomMargin;
            c.drawRect(left, top, right, top + mDividerWidth, mPaint);
            // The vertical bar spans the child's height plus margins at its right edge and is
            // drawn for every child, including those in the last column.
            int vLeft = child.getRight() + p.rightMargin;
            c.drawRect(vLeft, child.getTop() - p.topMargin, vLeft + mDividerWidth, child.getBottom() + p.bottomMargin, mPaint);
        }
    }
}
