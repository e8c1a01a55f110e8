/*
 * Draws a vertical wheel of Area names over a float scroll position, where row i sits in the
 * middle band at i times the row height. Dragging moves that position directly; on release a
 * Scroller fling or a 200 ms snap takes over, stepped frame by frame in computeScroll. A fling
 * ends by starting a snap, and a snap ends in finishSelect, which pins the position to a whole row
 * and reports endSelect.
 */
package com.fennotra.afa.buyers.afa_buyers.cityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.fennotra.afa.buyers.afa_buyers.cityUtil.model.Area;

import java.util.ArrayList;

/**
 * A wheel of area names: drag or fling it and it settles with one row in the middle band, which
 * is the selection. The listener hears selecting while the middle row changes and endSelect when
 * the wheel stops.
 */
public class ScrollerNumberPicker extends View {

    /**
     * Sets the wrap height, divides the real height into rows, and fixes how many rows either side
     * onDraw paints.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = 0xFF222222;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private ArrayList<Area> itemList = new ArrayList<Area>();
    /** Scroll position in pixels; row i is in the middle when it equals i * itemHeight. */
    private float scrollPos;
    /**
     * Index of the row nearest the middle, held within 0..size-1 by clamp, and 0 for an empty
     * wheel.
     */
    private int selected;
    private int itemHeight;
    private final int defaultItemHeight;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    /**
     * settling lets computeScroll drive the Scroller; snapping marks the running scroll as the
     * final snap, so its end calls finishSelect instead of starting another snap.
     */
    private boolean settling;
    private boolean snapping;
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 40dp row height serves until onSizeChanged derives the real one.
        defaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemHeight = defaultItemHeight;
    }

    /**
     * Replaces the rows; the selection goes back to the first row.
     */
    public void setData(ArrayList<Area> list) {
        // Stopping the Scroller keeps a running fling from moving over the new rows; the caller's
        // list is held as given, and null becomes empty.
        scroller.forceFinished(true);
        settling = false;
        itemList = list == null ? new ArrayList<Area>() : list;
        selected = 0;
        scrollPos = 0;
        invalidate();
    }

    /**
     * Puts row index in the middle without telling the listener.
     */
    public void setDefault(int index) {
        scroller.forceFinished(true);
        settling = false;
        // Out-of-range indexes are clamped: 12 with 5 rows selects row 4, and any negative index
        // selects row 0.
        selected = clamp(index);
        scrollPos = selected * itemHeight;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The middle row's name, or "" when there are no rows.
     */
    public String getSelectedText() {
        if (itemList.isEmpty()) {
            return "";
        }
        String name = itemList.get(selected).getAreaName();
        return name == null ? "" : name;
    }

    /**
     * The middle row's area id, or "" when there are no rows.
     */
    public String getSelectedAreaId() {
        if (itemList.isEmpty()) {
            return "";
        }
        String id = itemList.get(selected).getAreaId();
        return id == null ? "" : id;
    }

    public int getSelected() {
        return selected;
    }

    public int getIndex() {
        return selected;
    }

    public int getListSize() {
        return itemList.size();
    }

    /**
     * Gives 0 for an empty list, otherwise an index inside 0..size-1.
     */
    private int clamp(int index) {
        if (itemList.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, itemList.size() - 1);
    }

    /**
     * Position of the last row: 10 rows of 80px give 720; zero or one row gives 0.
     */
    private int maxScroll() {
        return Math.max(0, itemList.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Wraps to five default rows; EXACTLY takes the given height, and AT_MOST caps the
        // five-row height at the given one.
        int height = VISIBLE_ITEMS * defaultItemHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rows are a fifth of the height and at least 1px, so later divisions by itemHeight never
        // divide by zero; 400px gives 80px rows. scrollPos is rebuilt from selected so the same
        // row stays centred.
        itemHeight = Math.max(1, h / VISIBLE_ITEMS);
        scrollPos = selected * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        if (itemList.isEmpty()) {
            return;
        }
        // range 3 paints one row beyond the two visible on each side, so rows coming in at the
        // edges show while scrolling.
        int middle = clamp(Math.round(scrollPos / itemHeight));
        int range = VISIBLE_ITEMS / 2 + 1;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = Math.max(0, middle - range); i <= Math.min(itemList.size() - 1, middle + range); i++) {
            // With height 400, rows of 80 and scrollPos 100, row 1 lands at y 180, a distance of
            // 0.25 rows.
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Text shrinks 10% per row of distance, down to 75%, and alpha falls 25% per row, down
            // to 30%; at 0.25 rows that is 97.5% size and alpha 239.
            textPaint.setTextSize(textSize * Math.max(0.75f, 1f - 0.1f * distance));
            textPaint.setColor(i == middle ? COLOR_SELECTED : COLOR_NORMAL);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - 0.25f * distance)));
            String name = itemList.get(i).getAreaName();
            CharSequence text = TextUtils.ellipsize(name == null ? "" : name, textPaint,
                    textWidth, TextUtils.TruncateAt.END);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Offsetting by half of ascent plus descent puts the text's vertical centre on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text.toString(), getPaddingLeft() + textWidth / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The finger takes over from any fling or snap, and the parent may not intercept
                // the drag.
                scroller.forceFinished(true);
                settling = false;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down lowers scrollPos, bringing earlier rows to the middle.
                scrollPos -= y - lastY;
                lastY = y;
                // A drag may overshoot either end by one row; the snap on release pulls it back.
                scrollPos = Math.max(-itemHeight, Math.min(scrollPos, maxScroll() + itemHeight));
                updateSelected();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a fast release from inside 0..maxScroll flings; the velocity is negated
                // because scrollPos runs against the finger.
                if (Math.abs(velocity) > minFlingVelocity && scrollPos >= 0 && scrollPos <= maxScroll()) {
                    settling = true;
                    snapping = false;
                    scroller.fling(0, (int) scrollPos, 0, (int) -velocity, 0, 0, 0, maxScroll());
                    invalidate();
                } else {
                    startSnap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs on each draw, but does nothing unless a fling or snap is running.
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            updateSelected();
            invalidate();
            return;
        }
        // When the Scroller stops, a fling is followed by a snap, and a snap ends the gesture.
        if (!snapping) {
            startSnap();
        } else {
            finishSelect();
        }
    }

    private void startSnap() {
        // With 80px rows, scrollPos 130 rounds to row 2, so it moves 30px to 160; an overshoot of
        // -50 rounds to -1 and clamps to 0.
        int target = clamp(Math.round(scrollPos / itemHeight)) * itemHeight;
        int start = (int) scrollPos;
        if (target == start) {
            finishSelect();
            return;
        }
        settling = true;
        snapping = true;
        scroller.startScroll(0, start, 0, target - start, 200);
        invalidate();
    }

    private void updateSelected() {
        // The listener hears index changes only, not every pixel of movement.
        int index = clamp(Math.round(scrollPos / itemHeight));
        if (index != selected) {
            selected = index;
            if (onSelectListener != null) {
                onSelectListener.selecting(selected, getSelectedText(), getSelectedAreaId());
            }
        }
    }

    private void finishSelect() {
        settling = false;
        snapping = false;
        // Pinning scrollPos to the row drops any fraction left by truncation; endSelect fires even
        // when the row did not change.
        selected = clamp(Math.round(scrollPos / itemHeight));
        scrollPos = selected * itemHeight;
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.endSelect(selected, getSelectedText(), getSelectedAreaId());
        }
    }

    public interface OnSelectListener {
        /**
         * The middle row changed while the wheel moves.
         */
        void selecting(int id, String text, String areaId);

        /**
         * The wheel stopped on row id.
         */
        void endSelect(int id, String text, String areaId);
    }
}
