/*
 * Lays out GoodsAttention items as a two-column grid of cards, each with a square picture, a name
 * and a price. Each bind sizes the picture to half the screen width, picks price text from the
 * current mode, and sets the card's margins by column from the holder's position. setMode switches
 * between showing prices and a login prompt and rebinds every card. Taps go to an optional
 * OnItemClickListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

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
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsAttention;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.List;

public class PlatGoodsAdapter extends RecyclerView.Adapter<PlatGoodsAdapter.PlatGoodsVH> {

    /**
     * Values for setMode; the adapter starts in LOGOUT, so prices stay hidden until setMode(LOGIN)
     * is called.
     */
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
    /**
     * Column margins in dp: the outer side of each column gets 10 and the side facing the other
     * column gets 3, leaving a 6 dp gap between cards, plus 8 dp above every card.
     */
    public static final int LEFT_LEFT_MARGIN_DIP = 10;
    public static final int LEFT_RIGHT_MARGIN_DIP = 3;
    public static final int RIGHT_LEFT_MARGIN_DIP = 3;
    public static final int RIGHT_RIGHT_MARGIN_DIP = 10;
    public static final int TOP_MARGIN_DIP = 8;

    private List<GoodsAttention> list;
    private Context context;
    private int mImageSize;
    private int mMode = LOGOUT;
    private int mLfLfMargin;
    private int mLfRgMargin;
    private int mRgLfMargin;
    private int mRgRgMargin;
    private int mTopMargin;

    public PlatGoodsAdapter(Context context, List<GoodsAttention> list) {
        this.context = context;
        this.list = list;
        // Subtracting 0 dp leaves half the screen width; for example, 540 px on a 1080 px screen.
        mImageSize = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 0)) / 2;
        mLfLfMargin = CommonUtil.dip2px(context, LEFT_LEFT_MARGIN_DIP);
        mLfRgMargin = CommonUtil.dip2px(context, LEFT_RIGHT_MARGIN_DIP);
        mRgLfMargin = CommonUtil.dip2px(context, RIGHT_LEFT_MARGIN_DIP);
        mRgRgMargin = CommonUtil.dip2px(context, RIGHT_RIGHT_MARGIN_DIP);
        mTopMargin = CommonUtil.dip2px(context, TOP_MARGIN_DIP);
    }

    @Override
    public PlatGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.seek_plat_goods_item, parent, false);
        return new PlatGoodsVH(view);
    }

    @Override
    public void onBindViewHolder(final PlatGoodsVH holder, int position) {
        if (holder == null)
            return;
        GoodsAttention item = getItem(position);
        if (item != null) {
            // Resizes the holder's existing params in place to keep the picture square.
            ViewGroup.LayoutParams params = holder.logo.getLayoutParams();
            params.width = mImageSize;
            params.height = mImageSize;
            holder.logo.setLayoutParams(params);
            ImageLoaderUtil.loadImage(holder.logo, item.getThumb(), R.drawable.home_photo_default_small, mImageSize);
            holder.name.setText(item.getProName());
            if (mMode == LOGOUT) {
                holder.price.setText("批发价登录可见");
            } else {
                FixedPrice fixedPrice = item.getFixedPrice();
                if (fixedPrice != null) {
                    // min and max arrive as strings and are parsed here; a null or non-numeric
                    // value makes parseDouble throw.
                    boolean hasMin = Double.parseDouble(fixedPrice.getMin()) != 0;
                    boolean hasMax = Double.parseDouble(fixedPrice.getMax()) != 0;
                    // When both are non-zero the text is a range such as ¥10 - 20; otherwise only
                    // min is shown, so min 10 with max 0 gives ¥10.
                    if (hasMin && hasMax)
                        holder.price.setText(String.format("¥%s - %s", fixedPrice.getMin(), fixedPrice.getMax()));
                    else
                        holder.price.setText(String.format("¥%s", fixedPrice.getMin()));
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Position is read at click time, so taps report where the card is now
                        // rather than where it was bound.
                        int position = holder.getIAdapterPosition();
                        onItemClickListener.onItemClickListener(PlatGoodsAdapter.this, holder, position);
                    }
                }
            });
        }
        // Even positions form the left column, odd positions the right one
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.mRootLayout.getLayoutParams();
        // The column comes from the holder's position, not the position argument. The cast above
        // requires mRootLayout's parent to be a LinearLayout, and this block runs even when the
        // item is null.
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

    public GoodsAttention getItem(int position) {
        return list.get(position);
    }

    public void setMode(int mode) {
        mMode = mode;
        // Every card is rebound so its price text follows the new mode.
        notifyDataSetChanged();
    }

    public int getMode() {
        return mMode;
    }

    static class PlatGoodsVH extends IViewHolder {
        @Bind(R.id.goods_logo)
        ImageView logo;
        @Bind(R.id.goods_name)
        TextView name;
        @Bind(R.id.goods_price)
        TextView price;
        @Bind(R.id.root)
        RelativeLayout mRootLayout;


        PlatGoodsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter, the tapped holder and the holder's position at tap time.
         */
        public void onItemClickListener(PlatGoodsAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
