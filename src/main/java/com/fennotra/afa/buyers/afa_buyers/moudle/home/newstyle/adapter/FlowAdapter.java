/*
 * Contract a flow container uses to get the item count, the item at an index, and a view built for
 * each index.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface FlowAdapter<T> {

    int size();

    T getItem(int position);

    View getView(ViewGroup parent, int position);

}
