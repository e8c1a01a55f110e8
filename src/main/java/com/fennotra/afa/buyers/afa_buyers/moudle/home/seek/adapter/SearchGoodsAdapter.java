/*
 * Shows goods search results in a RecyclerView as a two-column grid of square image cards. The
 * constructor turns the dip constants into pixel sizes once. onBindViewHolder then uses them for
 * each row: it fills image, name and platform, and picks the price text from the login mode. It
 * then sets margins by column parity. setMode switches between logged-in and logged-out price
 * display and rebinds every row. Clicks go to an optional OnItemClickListener along with the
 * holder and its current position.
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
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSearch;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afalibrary.utils.StringUtil;

import java.util.List;

public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.SearchGoodsVH> {

    //登陆
    public static final int LOGIN = 1;
    //登出
    public static final int LOGOUT = 2;
    //当前模式
    private int mMode = LOGOUT;

    private Context context;
    private List<GoodsSearch> list;

    /**
     * Pixel values filled once in the constructor; they are not recomputed if screen metrics
     * change later.
     */
    private int mImageSize, mLfLfMargin, mLfRgMargin, mRgLfMargin, mRgRgMargin, mTopMargin;

    // 左分类item左边距
    public static final int LEFT_LEFT_MARGIN_DIP = 10;
    // 左分类item右边距
    public static final int LEFT_RIGHT_MARGIN_DIP = 3;
    // 右分类item左边距
    public static final int RIGHT_LEFT_MARGIN_DIP = 3;
    // 右分类item右边距
    public static final int RIGHT_RIGHT_MARGIN_DIP = 10;
    // 项目上边距
    public static final int TOP_MARGIN_DIP = 8;

    public SearchGoodsAdapter(Context context, List<GoodsSearch> list) {
        this.context = context;
        this.list = list;

        // Each image is half the screen width, e.g. a 1080 px screen gives 540 px squares; the
        // dip2px(context, 0) term subtracts no spacing for a zero dip value.
        mImageSize = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 0)) / 2;
        mLfLfMargin = CommonUtil.dip2px(context, LEFT_LEFT_MARGIN_DIP);
        mLfRgMargin = CommonUtil.dip2px(context, LEFT_RIGHT_MARGIN_DIP);
        mRgLfMargin = CommonUtil.dip2px(context, RIGHT_LEFT_MARGIN_DIP);
        mRgRgMargin = CommonUtil.dip2px(context, RIGHT_RIGHT_MARGIN_DIP);
        mTopMargin = CommonUtil.dip2px(context, TOP_MARGIN_DIP);
    }

    @Override
    public SearchGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_goods_item, parent, false);
        return new SearchGoodsVH(view);
    }

    @Override
    public void onBindViewHolder(final SearchGoodsVH holder, int position) {
        // Guards against a null holder; a null item further down skips content binding, but
        // margins are still applied.
        if (null == holder) {
            return;
        }

        final GoodsSearch item = getItem(position);
        if (null != item) {
            // Forces the image to a square of mImageSize before loading, so the card size does not
            // depend on the bitmap.
            ViewGroup.LayoutParams params = holder.logo.getLayoutParams();
            params.width = mImageSize;
            params.height = mImageSize;
            holder.logo.setLayoutParams(params);

            ImageLoaderUtil.loadImage(holder.logo, item.getThumb(), R.drawable.home_photo_default_small, mImageSize);
            holder.name.setText(item.getProName());
            holder.platName.setText(item.getPlatName());

            // In logged-out mode the price field shows a fixed prompt to log in to see the
            // wholesale price.
            if (mMode == LOGOUT) {
                holder.price.setText("批发价登录可见");
            } else {
                FixedPrice fixedPrice = item.getFixedPrice();
                if (null != fixedPrice) {
                    // A value counts as present only when it parses to a non-zero double. E.g. min
                    // "12.5", max "0" gives "¥12.5"; min "10", max "20" gives "¥10 - 20". If
                    // fixedPrice is null, the price text keeps whatever the recycled view last
                    // showed.
                    boolean isMinPrice = StringUtil.toDouble(fixedPrice.getMin()) == 0 ? false : true;
                    boolean isMaxPrice = StringUtil.toDouble(fixedPrice.getMax()) == 0 ? false : true;

                    if (isMinPrice && isMaxPrice) {
                        holder.price.setText(String.format("¥%s - %s", fixedPrice.getMin(), fixedPrice.getMax()));
                    } else {
                        holder.price.setText(String.format("¥%s", fixedPrice.getMin()));
                    }
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != onItemClickListener) {
                        // Reads the position at click time rather than capturing the bind-time
                        // position, so later inserts or removals are reflected.
                        int position = holder.getIAdapterPosition();
                        onItemClickListener.onItemClickListener(SearchGoodsAdapter.this, holder, position);
                    }

                }
            });
        }

        // 根据item的位置 坐标计算item的左右边距
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.mRootLayout.getLayoutParams();
        int adapterPosition = holder.getIAdapterPosition();
        // Even positions are the left column and odd positions the right. E.g. position 3 is
        // right, so it gets a 3 dip left margin and a 10 dip right margin, while position 2 gets
        // 10 and 3.
        boolean isLeft = (adapterPosition % 2 == 0);
        p.topMargin = mTopMargin;
        p.leftMargin = isLeft ? mLfLfMargin : mRgLfMargin;
        p.rightMargin = isLeft ? mLfRgMargin : mRgRgMargin;
        holder.mRootLayout.setLayoutParams(p);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class SearchGoodsVH extends IViewHolder {

        @Bind(R.id.goods_logo)
        ImageView logo;
        @Bind(R.id.goods_name)
        TextView name;
        @Bind(R.id.goods_price)
        TextView price;
        @Bind(R.id.plat_name)
        TextView platName;
        @Bind(R.id.root)
        RelativeLayout mRootLayout;

        SearchGoodsVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Delegates to List.get, so an out-of-range position throws.
     */
    public GoodsSearch getItem(int position) {
        return list.get(position);
    }


    /**
     * Calls notifyDataSetChanged so every visible row rebinds with the new price display.
     */
    public void setMode(int mode) {
        mMode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Optional; when unset, item clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(SearchGoodsAdapter adapter, RecyclerView.ViewHolder holder, int position);

    }


}
