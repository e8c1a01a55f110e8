/*
 * Callback that reports a tap on a RecyclerView item by its adapter and position.
 */
package com.calnetec.chat.event;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener<VH extends RecyclerView.ViewHolder> {
    void onItemClick(RecyclerView.Adapter<VH> adapter, int pos);
}
