/*
 * Backs a two-column grid of saved goods in a RecyclerView. It has a normal mode and an edit mode;
 * in edit mode, tapping a card toggles its selection mark. Each bind sizes the square thumbnail,
 * formats the price, shows the selection area only in edit mode and sets margins by column. The
 * caller switches modes with setMode, reads the marked goods with getAllSelectedItem and drops
 * goods by id with remove. An optional OnItemClickListener hears every tap.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IViewHolder;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FixedPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsCollect;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品收藏适配器
 */
public class GoodsCollectionAdapter extends RecyclerView.Adapter<GoodsCollectionAdapter.GoodsCollectVH> {

    /**
     * Values for mMode. Only EDIT shows the selection area and lets a tap toggle selection.
     */
    public static final int EDIT = 1;
    public static final int NORMAL = 2;

    /**
     * Column margins in dip: the outer edges get 10 and each inner side gets 3, so the two cards
     * sit 6 dip apart.
     */
    public static final int LEFT_LEFT_MARGIN_DIP = 10;
    public static final int LEFT_RIGHT_MARGIN_DIP = 3;
    public static final int RIGHT_LEFT_MARGIN_DIP = 3;
    public static final int RIGHT_RIGHT_MARGIN_DIP = 10;
    public static final int TOP_MARGIN_DIP = 8;

    private int mMode = NORMAL;
    private int mImageSize;
    private int mTopMargin, mLfLfMargin, mLfRgMargin, mRgLfMargin, mRgRgMargin;

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<GoodsCollect> list;

    public GoodsCollectionAdapter(Context context, List<GoodsCollect> list) {
        this.context = context;
        this.list = list;
        // The thumbnail is a square whose side is half of the screen width less the pixel size of
        // 0 dip; if that converts to 0, a 1080-pixel-wide screen gives 540-pixel images. The
        // margins are converted once here and not on each bind.
        mImageSize = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 0.0F)) / 2;
        mLfLfMargin = CommonUtil.dip2px(context, LEFT_LEFT_MARGIN_DIP);
        mLfRgMargin = CommonUtil.dip2px(context, LEFT_RIGHT_MARGIN_DIP);
        mRgLfMargin = CommonUtil.dip2px(context, RIGHT_LEFT_MARGIN_DIP);
        mRgRgMargin = CommonUtil.dip2px(context, RIGHT_RIGHT_MARGIN_DIP);
        mTopMargin = CommonUtil.dip2px(context, TOP_MARGIN_DIP);
    }

    @Override
    public GoodsCollectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_goods_collection_item, parent, false);
        return new GoodsCollectVH(view);
    }

    @Override
    public void onBindViewHolder(final GoodsCollectVH holder, final int position) {
        if (holder == null) {
            return;
        }
        final GoodsCollect item = getItem(position);
        if (item != null) {
            ViewGroup.LayoutParams params = holder.logo.getLayoutParams();
            params.width = mImageSize;
            params.height = mImageSize;
            holder.logo.setLayoutParams(params);
            ImageLoaderUtil.loadImage(holder.logo, item.getThumb(), R.drawable.home_photo_default_small);
            holder.name.setText(item.getProName());
            FixedPrice fixedPrice = item.getFixedPrice();
            if (fixedPrice != null) {
                // Both min and max must parse as numbers, or parseDouble throws. A range is shown
                // only when both are non-zero: min 12 and max 30 give ¥12 - 30, while min 12 and
                // max 0 give just ¥12.
                boolean hasMin = Double.parseDouble(fixedPrice.getMin()) != 0;
                boolean hasMax = Double.parseDouble(fixedPrice.getMax()) != 0;
                if (hasMin && hasMax) {
                    holder.price.setText(String.format("¥%s - %s", fixedPrice.getMin(), fixedPrice.getMax()));
                } else {
                    holder.price.setText(String.format("¥%s", fixedPrice.getMin()));
                }
            }

            holder.selectedLayout.setVisibility(mMode == EDIT ? View.VISIBLE : View.GONE);
            holder.selected.setSelected(item.isSelected());

            final int finalPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode, a tap flips the item's mark and redraws only this row, using
                    // the position captured at bind time. The listener instead gets the holder's
                    // position at the moment of the tap.
                    if (mMode == EDIT) {
                        item.setIsSelected(!item.isSelected());
                        notifyItemChanged(finalPosition);
                    }
                    if (onItemClickListener != null) {
                        int index = holder.getIAdapterPosition();
                        onItemClickListener.onItemClickListener(GoodsCollectionAdapter.this, holder, index);
                    }
                }
            });
        }
        // This runs even when the item is null, so every row gets its column margins. Even
        // positions form the left column: position 4 gets 10 dip on the left and 3 on the right,
        // and position 5 gets 3 and 10.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.mRootLayout.getLayoutParams();
        //左边的一列
        boolean left = holder.getIAdapterPosition() % 2 == 0;
        p.topMargin = mTopMargin;
        p.leftMargin = left ? mLfLfMargin : mRgLfMargin;
        p.rightMargin = left ? mLfRgMargin : mRgRgMargin;
        holder.mRootLayout.setLayoutParams(p);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public GoodsCollect getItem(int position) {
        return list.get(position);
    }

    public void setMode(int mode) {
        // Redraws every row so each one shows or hides its selection area for the new mode.
        mMode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mMode;
    }

    public List<GoodsCollect> getAllSelectedItem() {
        // Builds a new list of the marked items in list order and leaves the held list unchanged.
        List<GoodsCollect> newList = new ArrayList<>();
        for (GoodsCollect goods : list) {
            if (goods.isSelected()) {
                newList.add(goods);
            }
        }
        return newList;
    }

    public void remove(String[] goodsId) {
        // Removes each id in turn, then redraws once at the end instead of once per item.
        for (String id : goodsId) {
            remove(id);
        }
        notifyDataSetChanged();
    }

    public void remove(String id) {
        // Only the first item with a matching goods id is removed, and an unknown id is ignored.
        // This form does not redraw, so a caller that uses it alone must notify the adapter.
        GoodsCollect tempGoods = null;
        for (GoodsCollect goods : list) {
            if (goods.getGoodsId().equals(id)) {
                tempGoods = goods;
                break;
            }
        }
        if (tempGoods != null) {
            list.remove(tempGoods);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(GoodsCollectionAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    static class GoodsCollectVH extends IViewHolder{

        @Bind(R.id.goods_logo)
        ImageView logo;

        @Bind(R.id.selected)
        TextView selected;

        @Bind(R.id.selected_layout)
        LinearLayout selectedLayout;

        @Bind(R.id.goods_name)
        TextView name;

        @Bind(R.id.goods_price)
        TextView price;

        @Bind(R.id.root)
        RelativeLayout mRootLayout;

        GoodsCollectVH(View view) {
            super(view);
            // Fills the @Bind fields from the row's views by their ids.
            ButterKnife.bind(this, view);
        }
    }
}
