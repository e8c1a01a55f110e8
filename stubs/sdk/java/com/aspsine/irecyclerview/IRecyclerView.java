/*
 * Stand-in for the IRecyclerView widget library (com.aspsine:irecyclerview), which no registry
 * still serves. A RecyclerView that shows, around the adapter given to setIAdapter, one header
 * row (a vertical LinearLayout the app adds header views to) and one load-more footer row (the
 * view set with setLoadMoreFooterView). When the list is scrolled so that the footer row shows,
 * the OnLoadMoreListener is called with the footer view. The app's adapter keeps its own
 * positions: its notify calls are passed on shifted by the header row, and IViewHolder's
 * getIAdapterPosition() takes the header row off again. Header and footer span a whole row of a
 * GridLayoutManager.
 */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

public class IRecyclerView extends RecyclerView {

    /**
     * Only the header row comes before the adapter's items in this stub. The library's wrapper
     * also puts a pull-to-refresh header row first, so there item positions are shifted by two
     * rows, not one.
     */
    private static final int ROWS_BEFORE = 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final LinearLayout headerContainer;
    private final FrameLayout footerContainer;
    private View loadMoreFooterView;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> iAdapter;
    private final AdapterDataObserver forwarder = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeChanged(positionStart + ROWS_BEFORE, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            getAdapter().notifyItemRangeChanged(positionStart + ROWS_BEFORE, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeInserted(positionStart + ROWS_BEFORE, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeRemoved(positionStart + ROWS_BEFORE, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                getAdapter().notifyItemMoved(fromPosition + ROWS_BEFORE + i, toPosition + ROWS_BEFORE + i);
            }
        }
    };

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerContainer = new FrameLayout(context);
        footerContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setIAdapter(RecyclerView.Adapter adapter) {
        if (iAdapter != null) {
            iAdapter.unregisterAdapterDataObserver(forwarder);
        }
        iAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        if (iAdapter == null) {
            setAdapter(null);
            return;
        }
        WrapperAdapter wrapper = new WrapperAdapter(iAdapter);
        setAdapter(wrapper);
        iAdapter.registerAdapterDataObserver(forwarder);
        spanHeaderAndFooter();
    }

    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    public void addHeaderView(View headerView) {
        headerContainer.addView(headerView);
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    /**
     * The view shown in the footer row and passed to onLoadMore.
     */
    public void setLoadMoreFooterView(View footerView) {
        footerContainer.removeAllViews();
        loadMoreFooterView = footerView;
        if (footerView != null) {
            footerContainer.addView(footerView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanHeaderAndFooter();
    }

    private void loadMoreIfAtEnd() {
        if (onLoadMoreListener == null || iAdapter == null) {
            return;
        }
        View footerRow = (View) footerContainer.getParent();
        if (footerRow != null && footerRow.getParent() == this
                && footerRow.getTop() <= getHeight() - getPaddingBottom()) {
            onLoadMoreListener.onLoadMore(loadMoreFooterView != null ? loadMoreFooterView : footerContainer);
        }
    }

    private void spanHeaderAndFooter() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        if (lookup instanceof RowSpanLookup) {
            return;
        }
        grid.setSpanSizeLookup(new RowSpanLookup(grid, lookup));
    }

    private final class RowSpanLookup extends GridLayoutManager.SpanSizeLookup {

        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup itemLookup;

        RowSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup itemLookup) {
            this.grid = grid;
            this.itemLookup = itemLookup;
        }

        @Override
        public int getSpanSize(int position) {
            if (iAdapter == null || getAdapter() == null) {
                return itemLookup.getSpanSize(position);
            }
            if (position < ROWS_BEFORE || position >= ROWS_BEFORE + iAdapter.getItemCount()) {
                return grid.getSpanCount();
            }
            return itemLookup.getSpanSize(position - ROWS_BEFORE);
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {

        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private final class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

        WrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
        }

        @Override
        public int getItemCount() {
            // One footer row here, where the library's wrapper adds both a footer container row
            // and a separate load-more row.
            return inner.getItemCount() + ROWS_BEFORE + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < ROWS_BEFORE) {
                return TYPE_HEADER;
            }
            if (position >= ROWS_BEFORE + inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - ROWS_BEFORE);
        }

        @Override
        public long getItemId(int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                return viewType;
            }
            return inner.getItemId(position - ROWS_BEFORE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RowHolder(row);
            }
            RecyclerView.ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            if (holder instanceof IViewHolder) {
                ((IViewHolder) holder).rowsBefore = ROWS_BEFORE;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof RowHolder) {
                View content = holder.getItemViewType() == TYPE_HEADER ? headerContainer : footerContainer;
                ViewGroup row = (ViewGroup) holder.itemView;
                if (content.getParent() != row) {
                    if (content.getParent() != null) {
                        ((ViewGroup) content.getParent()).removeView(content);
                    }
                    row.addView(content);
                }
                return;
            }
            inner.onBindViewHolder(holder, position - ROWS_BEFORE, payloads);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof RowHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            return holder instanceof RowHolder ? super.onFailedToRecycleView(holder) : inner.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof RowHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof RowHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
