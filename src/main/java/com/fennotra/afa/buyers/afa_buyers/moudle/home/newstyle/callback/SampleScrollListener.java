package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.callback;

import android.content.Context;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * List scroll listener that pauses image loading while the list flings and resumes it once the
 * list is idle or dragged.
 */
public class SampleScrollListener implements AbsListView.OnScrollListener {

    public SampleScrollListener(Context context) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            return;
        }
        if (scrollState == SCROLL_STATE_FLING) {
            imageLoader.pause();
        } else {
            imageLoader.resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
