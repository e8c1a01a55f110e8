/*
 * Shows GoodsCategory items in a RecyclerView, each row with a logo and a name followed by its
 * goods count. The adapter reads the caller's list directly for counts and items. Row taps go to
 * an optional OnItemClickListener together with the tapped holder.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IViewHolder;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

import java.util.List;

public class PlatCategoryAdapter extends RecyclerView.Adapter<PlatCategoryAdapter.PlatCategoryVH> {

    /**
     * Kept by reference, so getItemCount and getItem follow the caller's list; changes show after
     * the usual RecyclerView notify calls.
     */
    private List<GoodsCategory> list;
    private Context context;
    private int mImageSize;

    public PlatCategoryAdapter(Context context, List<GoodsCategory> list) {
        this.context = context;
        this.list = list;
        // Logo load size in pixels, from CommonUtil.dip2px(context, 36).
        mImageSize = CommonUtil.dip2px(context, 36);
    }

    @Override
    public PlatCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plat_category, parent, false);
        return new PlatCategoryVH(view);
    }

    @Override
    public void onBindViewHolder(final PlatCategoryVH holder, int position) {
        GoodsCategory item = getItem(position);
        // Name and count are joined as, for example, Shoes(12).
        holder.name.setText(String.format("%s(%s)", item.getName(), item.getGoodsCount()));
        ImageLoaderUtil.loadImage(holder.logo, item.getLogo(), R.drawable.store_default, mImageSize);
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The holder's position is read at click time rather than using the bound
                    // position, which can be stale once items move without a rebind.
                    int actualPosition = holder.getIAdapterPosition();
                    onItemClickListener.onItemClick(PlatCategoryAdapter.this, holder, actualPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public GoodsCategory getItem(int position) {
        return list.get(position);
    }

    public class PlatCategoryVH extends IViewHolder {
        @Bind(R.id.logo)
        CircleImageView logo;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.root_layout)
        RelativeLayout mRootLayout;

        public PlatCategoryVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional; checked on every click, so it can be set or replaced after binding.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(PlatCategoryAdapter adapter, PlatCategoryVH holder, int position);
    }
}
