/*
 * Stand-in for the IRecyclerView widget library (com.aspsine:irecyclerview), which no registry
 * still serves: called by IRecyclerView when the list is scrolled to its end.
 */
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {

    void onLoadMore(View loadMoreView);
}
