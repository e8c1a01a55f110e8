/*
 * Fills a list of followed shops. Each row shows the shop's logo, name and area, the picture of
 * its first platform tag and up to three goods thumbnails, and the last row hides its divider.
 * Each inflated row carries one SimpleClickListener in its tag. Every bind updates that listener's
 * position and attaches it to the row's action button, so a tap reports the current row to the
 * OnActionClickListener set through setOnActionClickListener. Thumbnails are square cells whose
 * widths are computed once from the screen width.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsAttention;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatTag;
import com.fennotra.afa.buyers.afa_buyers.http.entities.ShopAttention;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

import java.util.List;

/**
 * @Description: 我的关注 商铺适配器
 */
public class ShopAttentionAdapter extends ArrayAdapter<ShopAttention> {

    /**
     * Action code for the row's action button; the click handler passes the literal 1, which
     * equals this value.
     */
    public static final int ACTION = 1;
    private int oneScreenWidth;
    private int twoScreenWidth;
    private int threeScreenWidth;
    public int logoSize;

    private OnActionClickListener onActionClickListener;

    public ShopAttentionAdapter(Context context, List<ShopAttention> objects) {
        super(context, 0, objects);
        logoSize = CommonUtil.dip2px(context, 36);
        // Cell widths for placing cells across the screen after subtracting side padding in dip.
        // For threeScreenWidth, at a density where 30 dip is 90 pixels, a 1080-pixel screen gives
        // (1080 - 90) / 3 = 330 pixels per thumbnail.
        oneScreenWidth = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 24)) * 3 / 4;
        twoScreenWidth = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 27)) / 2;
        threeScreenWidth = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 30)) / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleClickListener listener;
        // The listener is created only with a new row view and is kept under the R.id.logo tag
        // key, so a recycled row reuses it instead of creating another.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_attention, parent, false);
            listener = new SimpleClickListener();
            convertView.setTag(R.id.logo, listener);
        } else {
            listener = (SimpleClickListener) convertView.getTag(R.id.logo);
        }
        CircleImageView logo = ViewHolder.get(convertView, R.id.logo);
        TextView shopName = ViewHolder.get(convertView, R.id.shop_name);
        TextView address = ViewHolder.get(convertView, R.id.address);
        ImageView platTag = ViewHolder.get(convertView, R.id.plat_tag);
        LinearLayout goodsLayout = ViewHolder.get(convertView, R.id.goods_layout);
        ImageView image1 = ViewHolder.get(convertView, R.id.image1);
        ImageView image2 = ViewHolder.get(convertView, R.id.image2);
        ImageView image3 = ViewHolder.get(convertView, R.id.image3);
        View divider = ViewHolder.get(convertView, R.id.divider);
        //最后一项隐藏分割线
        divider.setVisibility(position == getCount() - 1? View.GONE : View.VISIBLE);
        // Setting the position again on every call keeps a recycled row's listener pointing at the
        // row it now shows.
        listener.setPosition(position);
        TextView action = ViewHolder.get(convertView, R.id.action);
        action.setOnClickListener(listener);

        final ShopAttention item = getItem(position);
        if (item != null) {
            shopName.setText(item.getTitle());
            address.setText(item.getShopArea());
            List<PlatTag> tag = item.getPlatTag();
            // The tag image is cleared first, so a recycled row does not keep the previous shop's
            // tag picture when this shop has no tag. Only the first tag is ever shown.
            platTag.setImageDrawable(null);
            if (tag != null && !tag.isEmpty()) {
                PlatTag platTag1 = tag.get(0);
                if (platTag1 != null) {
                    ImageLoaderUtil.loadImage(platTag, platTag1.getTagPic(), R.drawable.shape_default_image_load);
                }
            }
            // The logo loads with logoSize, which is 36 dip converted to pixels.
            ImageLoaderUtil.loadImage(logo, item.getLogo(), R.drawable.store_default, logoSize);
            List<GoodsAttention> goodsList = item.getGoodsList();
            // With no or an empty goods list the whole goods area is hidden. For one to three goods,
            // the unused image slots are hidden so a recycled row shows no stale pictures.
            goodsLayout.setVisibility(goodsList == null || goodsList.isEmpty() ? View.GONE : View.VISIBLE);
            if (goodsList != null) {
                int size = goodsList.size();
                // Every size uses the three-per-row width, so one or two goods keep the same cell
                // size as three.
                if (size == 1) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    GoodsAttention goods1 = goodsList.get(0);
                    setImage(goods1, image1, threeScreenWidth);
                } else if (size == 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    GoodsAttention goods1 = goodsList.get(0);
                    setImage(goods1, image1, threeScreenWidth);
                    GoodsAttention goods2 = goodsList.get(1);
                    setImage(goods2, image2, threeScreenWidth);
                } else if (size == 3) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    GoodsAttention goods1 = goodsList.get(0);
                    setImage(goods1, image1, threeScreenWidth);
                    GoodsAttention goods2 = goodsList.get(1);
                    setImage(goods2, image2, threeScreenWidth);
                    GoodsAttention goods3 = goodsList.get(2);
                    setImage(goods3, image3, threeScreenWidth);
                }
            }
        }
        return convertView;
    }

    /**
     * 设置图片
     */
    private void setImage(GoodsAttention attention, ImageView imageView, int size) {
        // Makes the image view a square of the given side before loading the thumbnail; a null
        // item leaves the view untouched.
        if (attention != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = size;
            params.height = size;
            imageView.setLayoutParams(params);
            ImageLoaderUtil.loadImage(imageView, attention.getThumb(), R.drawable.home_photo_default_small, size);
        }
    }

    /**
     * 监听事件
     */
    private class SimpleClickListener implements View.OnClickListener {

        /**
         * The row index set on each bind and read when a tap arrives.
         */
        private int position;

        @Override
        public void onClick(View v) {
            // Taps are passed on only when a listener is set, and only for the action button's id.
            if (onActionClickListener != null) {
                switch (v.getId()) {
                    case R.id.action:
                        onActionClickListener.onActionClick(1, ShopAttentionAdapter.this, position);
                        break;
                }
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public interface OnActionClickListener {
        /**
         * 监听事件
         * @param action 监听状态
         * @param adapter 适配器
         * @param position 位置
         */
        void onActionClick(int action, ShopAttentionAdapter adapter, int position);
    }

    /**
     * 设置事件点击监听
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        onActionClickListener = listener;
    }
}
