/*
 * ListView that measures itself tall enough for every row and handles taps itself. Short touches
 * become item clicks, located by assuming that all rows have the same height.
 */
package com.fennotra.afa.buyers.afa_buyers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {
	private long downTime;
	private int dy;
	private int uy;
	private long upTime;
	private int height;
	
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyListView(Context context) {
		super(context);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 展开全部条目，不再自身滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Row height is estimated as the total measured height divided by the child count.
		// Example: 600 px over 5 children gives 120, and a tap at y=250 selects index 250/120 = 2.
		height = this.getMeasuredHeight() / this.getChildCount();
		int y = (int)event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			dy = (int)event.getY();
			break;
		case MotionEvent.ACTION_UP:
			upTime = System.currentTimeMillis();
			uy = (int)event.getY();
			
			// A tap is an up event within 1000 ms of the down, whose y is less than 20 px below
			// it.
			if ((upTime - downTime < 1000) && (uy - dy < 20)) {
				// The computed index is passed as the view index, the position and the id.
				this.performItemClick(getChildAt(y / height), y / height, y / height);
			}
			break;

		default:
			break;
		}
		
		// Always returns true without calling super, so the list's own scrolling and press
		// handling never run.
		return true;
	}

}
