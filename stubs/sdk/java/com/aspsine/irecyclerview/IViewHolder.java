/*
 * Stand-in for the IRecyclerView widget library (com.aspsine:irecyclerview), which no registry
 * still serves: a view holder of an adapter given to IRecyclerView.setIAdapter. IRecyclerView
 * puts its own rows before the adapter's, so getIAdapterPosition() is the position in the
 * adapter the app gave, not in the one the list shows.
 */
package com.aspsine.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class IViewHolder extends RecyclerView.ViewHolder {

    /** Rows IRecyclerView shows before the app's adapter; set when IRecyclerView creates it. */
    int rowsBefore;

    public IViewHolder(View itemView) {
        super(itemView);
    }

    public final int getIAdapterPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : position - rowsBefore;
    }
}
