/*
 * Lists recent search keywords in a RecyclerView, each prefixed with a shop or goods label taken
 * from its type. insert adds a new entry without duplicates and caps the list at a caller-given
 * count by dropping the last entry. clear empties it. The adapter changes the list it was given
 * directly, so the caller's list and the display stay the same object. Clicks report only the
 * adapter position to an optional listener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryVH> {

    private Context context;
    private List<SearchHistory> list;

    public SearchHistoryAdapter(Context context, List<SearchHistory> list) {
        this.context = context;
        this.list = list;
    }

    public SearchHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_history, parent, false);
        return new HistoryVH(view);
    }

    @Override
    public void onBindViewHolder(final HistoryVH holder, int position) {
        final SearchHistory item = getItem(position);
        // Type 2 is labelled as a shop and any other type as goods, with two spaces before the
        // keyword.
        holder.name.setText(String.format("%s%s", item.getType() == 2 ? "店铺  " : "商品  ", item.getKeyword()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is
                    // being removed, and that value is passed on unchanged.
                    listener.onItemClick(holder.getAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Duplicates are detected with List.contains, which relies on SearchHistory.equals. Below the
     * cap the entry goes in at the given position with an insert animation. At or above the cap it
     * always goes to index 0, ignoring position. E.g. with count 10 and 10 entries, index 9 is
     * removed, the new entry is added at 0, and the whole list refreshes.
     */
    public void insert(int position, SearchHistory searchHistory, int count) {
        if (!list.contains(searchHistory)) {
            int len = getItemCount();
            if (len < count) {
                list.add(position, searchHistory);
                notifyItemInserted(position);
            } else {
                // 已满时先删除最后一个元素, 再插到最前面
                list.remove(len - 1);
                list.add(0, searchHistory);

                notifyDataSetChanged();
            }


        }
    }

    /**
     * Empties the shared list itself, so the caller's list becomes empty too.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public static class HistoryVH extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;

        public HistoryVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

}
