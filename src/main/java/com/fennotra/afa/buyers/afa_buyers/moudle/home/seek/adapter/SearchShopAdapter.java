/*
 * Shows shop search results in a RecyclerView, one row per PlatDetail with logo, name, area, an
 * optional tag image and up to three goods tiles with prices. The constructor works out a square
 * tile size from the screen width and caches the login state. onBindViewHolder uses the tile size
 * to shape the goods tiles and the login state, through setPrice, to choose between prices and a
 * login prompt. Clicks on the shop header or a tile go through one listener per row, which passes
 * a type constant and the row position to the registered OnItemActionListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IViewHolder;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FixedPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HotGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatTag;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.SearchShopVH> {
    public static final int GOODS = 1;
    public static final int GOODS_2 = 2;
    public static final int GOODS_3 = 3;
    public static final int PLAT = 4;
    private List<PlatDetail> list;
    private Context context;
    private int mImageSize;
    /**
     * Login state captured in the constructor and again in changeLoginStyle; setPrice reads it on
     * every bind, so it does not follow a later login until changeLoginStyle is called.
     */
    private boolean login;
    private OnItemActionListener onItemActionListener;

    public SearchShopAdapter(Context context, List<PlatDetail> objects) {
        int screenWidth = CommonUtil.getScreenWidth(context);
        // Three equal square tiles share the width left after subtracting
        // CommonUtil.dip2px(context, 31), and integer division drops the remainder. For example, a
        // width of 1080 with dip2px returning 93 gives (1080 - 93) / 3 = 329.
        mImageSize = (screenWidth - CommonUtil.dip2px(context, 31)) / 3;
        login = SharedPreferenceUtil.isLogin(context);
        this.context = context;
        // The list is kept by reference, not copied, so changes the caller makes to it appear on
        // the next bind but need a notify call before the screen redraws.
        list = objects;
    }

    @Override
    public SearchShopVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates the same layout.
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_plat, parent, false);
        return new SearchShopVH(convertView);
    }

    @Override
    public void onBindViewHolder(SearchShopVH holder, int position) {
        PlatDetail item = getItem(position);
        holder.name.setText(item.getPlatName());
        holder.address.setText(item.getPlatArea());
        ImageLoaderUtil.loadImage(holder.logo, item.getPlatLogo(), R.drawable.store_default, CommonUtil.dip2px(context, 36));

        List<PlatTag> platTags = item.getPlatTags();
        // Only the first tag is used, and only when it has a non-empty picture. Otherwise the tag
        // view is hidden so a recycled row does not keep showing another shop's tag.
        if (platTags != null && !platTags.isEmpty() && !TextUtils.isEmpty(platTags.get(0).getTagPic())) {
            holder.platTag.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(holder.platTag, platTags.get(0).getTagPic(), R.drawable.shape_white);
        } else {
            holder.platTag.setVisibility(View.GONE);
        }
        List<HotGoods> goodsList = item.getGoodsList();
        if (goodsList != null && !goodsList.isEmpty()) {
            int size = goodsList.size();
            // The goods count decides how many tiles show. For one, two or three goods, that many
            // tiles are made visible, resized to squares and filled in order, and the remaining
            // tiles are hidden.
            switch (size) {
                case 1:
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.GONE);
                    holder.layout3.setVisibility(View.GONE);

                    setLayoutParams(holder.layout1);

                    setPrice(goodsList.get(0), holder.price1);

                    ImageLoaderUtil.loadImage(holder.imageView1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    break;
                case 2:
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.GONE);

                    setLayoutParams(holder.layout1);
                    setLayoutParams(holder.layout2);

                    setPrice(goodsList.get(0), holder.price1);
                    setPrice(goodsList.get(1), holder.price2);

                    ImageLoaderUtil.loadImage(holder.imageView1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(holder.imageView2, goodsList.get(1).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    break;
                case 3:
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.VISIBLE);

                    setLayoutParams(holder.layout1);
                    setLayoutParams(holder.layout2);
                    setLayoutParams(holder.layout3);

                    setPrice(goodsList.get(0), holder.price1);
                    setPrice(goodsList.get(1), holder.price2);
                    setPrice(goodsList.get(2), holder.price3);

                    ImageLoaderUtil.loadImage(holder.imageView1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(holder.imageView2, goodsList.get(1).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(holder.imageView3, goodsList.get(2).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    break;
            }
        } else {
            // With no goods, all three tiles are hidden so nothing carries over from a recycled
            // row.
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
        }

        // The position is captured now, so the listener reports where the row stood when it was
        // bound.
        int index = holder.getIAdapterPosition();

        // One listener serves the header and all three tiles and tells them apart by view id. A
        // tile hidden with GONE receives no clicks.
        OnActionClickListener listener = new OnActionClickListener(index);
        holder.titleLayout.setOnClickListener(listener);
        holder.layout1.setOnClickListener(listener);
        holder.layout2.setOnClickListener(listener);
        holder.layout3.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public PlatDetail getItem(int position) {
        return list.get(position);
    }

    /**
     * Forces a tile to mImageSize by mImageSize by editing its current layout params and assigning
     * them back, which requests a new layout. A null layout is skipped.
     */
    private void setLayoutParams(FrameLayout layout) {
        if (layout != null) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = mImageSize;
            params.height = mImageSize;
            layout.setLayoutParams(params);
        }
    }

    /**
     * When logged in, min and max each count as present unless CommonUtil.equals matches them
     * against 0. With both present the text is a range, so min 10 and max 20 give ¥10 - 20. With
     * only min it gives ¥10, and in any other case the text stays as it was. When logged out, a
     * fixed prompt replaces the price whatever the values are. A null goods item, text view or
     * fixed price leaves the text untouched.
     */
    private void setPrice(HotGoods hotGoods, TextView price) {
        if (hotGoods != null && price != null) {
            FixedPrice fixedPrice = hotGoods.getFixedPrice();
            if (fixedPrice != null) {
                boolean hasMin, hasMax;
                hasMin = !CommonUtil.equals(fixedPrice.getMin(), 0);
                hasMax = !CommonUtil.equals(fixedPrice.getMax(), 0);

                if (login) {
                    if (hasMin && hasMax) {
                        price.setText(String.format("¥%s - %s", fixedPrice.getMin(), fixedPrice.getMax()));
                    } else if (hasMin) {
                        price.setText(String.format("¥%s", fixedPrice.getMin()));
                    }
                } else {
                    price.setText("批发价登录可见");
                }


            }
        }
    }

    /**
     * Re-reads the login flag and rebinds every row, so each visible price switches between values
     * and the login prompt.
     */
    public void changeLoginStyle() {
        login = SharedPreferenceUtil.isLogin(context);
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    /**
     * Row holder whose fields ButterKnife fills from the inflated layout in the constructor; its
     * fields match those set in the generated ViewBinder.
     */
    static class SearchShopVH extends IViewHolder {

        @Bind(R.id.logo)
        CircleImageView logo;
        @Bind(R.id.shop_name)
        TextView name;
        @Bind(R.id.plat_tag)
        ImageView platTag;
        @Bind(R.id.title_layout)
        RelativeLayout titleLayout;
        @Bind(R.id.image1)
        RoundedImageView imageView1;
        @Bind(R.id.price1)
        TextView price1;
        @Bind(R.id.image_layout1)
        FrameLayout layout1;
        @Bind(R.id.image2)
        RoundedImageView imageView2;
        @Bind(R.id.price2)
        TextView price2;
        @Bind(R.id.image_layout2)
        FrameLayout layout2;
        @Bind(R.id.image3)
        RoundedImageView imageView3;
        @Bind(R.id.price3)
        TextView price3;
        @Bind(R.id.image_layout3)
        FrameLayout layout3;
        @Bind(R.id.address)
        TextView address;

        SearchShopVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the row position given at bind time. A click does nothing when no OnItemActionListener
     * is registered, and any id outside the four handled ones is ignored.
     */
    private class OnActionClickListener implements View.OnClickListener {
        private int position;

        public OnActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemActionListener != null) {
                switch (v.getId()) {
                    case R.id.title_layout:
                        onItemActionListener.onItemAction(PLAT, position);//店铺
                        break;
                    case R.id.image_layout1:
                        onItemActionListener.onItemAction(GOODS, position);//第一张图片
                        break;
                    case R.id.image_layout2:
                        onItemActionListener.onItemAction(GOODS_2, position);//第二张图片
                        break;
                    case R.id.image_layout3:
                        onItemActionListener.onItemAction(GOODS_3, position);//第三张图片
                        break;
                }
            }
        }
    }

    /**
     * Receives one of GOODS, GOODS_2, GOODS_3 or PLAT together with the position captured when the
     * row was bound.
     */
    public interface OnItemActionListener {
        void onItemAction(int type, int position);
    }
}
