/*
 * Binds PictureGroup entries to rows that show the group's first picture path as a thumbnail, its
 * name and its path count. Taps are reported through an OnItemClickListener with the position the
 * holder has at tap time.
 */
package com.calnetec.chat.morefunc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetec.chat.event.OnItemClickListener;
import com.calnetec.chat.morefunc.entities.PictureGroup;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture folders, each with its newest picture, name and picture count.
 */
public class PictureGroupAdapter extends RecyclerView.Adapter<PictureGroupAdapter.PictureGroupVH> {

    private static final String FILE_PREFIX = "file://";

    private Context context;
    private List<PictureGroup> list;
    private OnItemClickListener<PictureGroupVH> onItemClickListener;
    private int imageSize;

    public PictureGroupAdapter(Context context, List<PictureGroup> list) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so changes to it show after a notify
        // call; null becomes an empty list.
        this.list = list == null ? new ArrayList<PictureGroup>() : list;
        // 60 dp turned into pixels and rounded: at density 3.0 this is 180.5, which becomes 180.
        this.imageSize = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public PictureGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_picture_group_item, parent, false);
        return new PictureGroupVH(view);
    }

    @Override
    public void onBindViewHolder(final PictureGroupVH holder, int position) {
        PictureGroup group = getItem(position);
        List<String> paths = group.getPicturePaths();
        holder.name.setText(group.getGroupName());
        holder.count.setText(String.valueOf(paths.size()));
        if (!paths.isEmpty()) {
            ImageLoaderUtil.loadImage(holder.image, FILE_PREFIX + paths.get(0), R.drawable.shape_white, imageSize);
        } else {
            // An empty group sets the placeholder directly, so a recycled row never keeps an older
            // thumbnail.
            holder.image.setImageResource(R.drawable.shape_white);
        }
        // The listener field is read at click time, so a listener set after binding still gets the
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's current position rather than the one it
                    // was bound with, so rows moved since binding report correctly. It can be -1,
                    // which getItem turns into null.
                    onItemClickListener.onItemClick(PictureGroupAdapter.this, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public PictureGroup getItem(int position) {
        // Any position outside the list gives null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener<PictureGroupVH> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class PictureGroupVH extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;
        public TextView count;

        public PictureGroupVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.group_image);
            name = (TextView) itemView.findViewById(R.id.group_name);
            count = (TextView) itemView.findViewById(R.id.group_count);
        }
    }
}
