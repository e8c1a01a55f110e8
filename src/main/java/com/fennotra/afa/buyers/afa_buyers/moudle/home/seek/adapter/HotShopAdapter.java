/*
 * Fills shop cards for a list, each showing a PlatDetail's logo, name, area, first tag picture and
 * up to three goods thumbnails with prices. getView binds one card and attaches a listener that
 * turns taps on the title or a thumbnail into a type constant plus the card's position for the
 * OnItemActionListener. Price text depends on a login flag read from SharedPreferenceUtil in the
 * constructor and again in notifyDataSetChanged, so a login change shows only after that call.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FixedPrice;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HotGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatTag;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

import java.util.List;

public class HotShopAdapter extends ArrayAdapter<PlatDetail> {

    /**
     * Action types sent to onItemAction: GOODS, GOODS_2 and GOODS_3 for the first, second and
     * third thumbnail, and PLAT for the shop title.
     */
    public static final int GOODS = 1;
    public static final int GOODS_2 = 2;
    public static final int GOODS_3 = 3;
    public static final int PLAT = 4;

    private int mImageSize;
    /**
     * Cached login state that decides whether setPrice shows prices or a login prompt; read in the
     * constructor and re-read in notifyDataSetChanged.
     */
    private boolean login;

    public HotShopAdapter(Context context, List<PlatDetail> objects) {
        super(context, 0, objects);
        // Three square thumbnails share the screen width minus 31 dp; for example, on a 1080 px
        // screen where 31 dp is 93 px, this gives (1080 - 93) / 3 = 329 px after integer division.
        mImageSize = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 31)) / 3;
        login = SharedPreferenceUtil.isLogin(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_hot_shop, parent, false);
        }
        // A fresh listener per bind captures this position, so a recycled view reports the
        // position of its current card.
        OnActionClickListener listener = new OnActionClickListener(position);
        CircleImageView logo = ViewHolder.get(convertView, R.id.logo);
        TextView name = ViewHolder.get(convertView, R.id.shop_name);
        ImageView platTag = ViewHolder.get(convertView, R.id.plat_tag);
        ImageView imageView1 = ViewHolder.get(convertView, R.id.image1);
        ImageView imageView2 = ViewHolder.get(convertView, R.id.image2);
        ImageView imageView3 = ViewHolder.get(convertView, R.id.image3);
        TextView price1 = ViewHolder.get(convertView, R.id.price1);
        TextView price2 = ViewHolder.get(convertView, R.id.price2);
        TextView price3 = ViewHolder.get(convertView, R.id.price3);
        FrameLayout layout1 = ViewHolder.get(convertView, R.id.image_layout1);
        FrameLayout layout2 = ViewHolder.get(convertView, R.id.image_layout2);
        FrameLayout layout3 = ViewHolder.get(convertView, R.id.image_layout3);
        TextView address = ViewHolder.get(convertView, R.id.address);
        RelativeLayout titleLayout = ViewHolder.get(convertView, R.id.title_layout);

        PlatDetail item = getItem(position);
        name.setText(item.getPlatName());
        address.setText(item.getPlatArea());
        ImageLoaderUtil.loadImage(logo, item.getPlatLogo(), R.drawable.store_default, CommonUtil.dip2px(getContext(), 36));

        List<PlatTag> platTags = item.getPlatTags();
        // Only the first tag's picture is used; the tag view is hidden when there are no tags or
        // that picture string is empty.
        if (platTags == null || platTags.isEmpty() || TextUtils.isEmpty(platTags.get(0).getTagPic())) {
            platTag.setVisibility(View.GONE);
        } else {
            platTag.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(platTag, platTags.get(0).getTagPic(), R.drawable.shape_white);
        }

        List<HotGoods> goodsList = item.getGoodsList();
        if (goodsList != null && !goodsList.isEmpty()) {
            int size = goodsList.size();
            // Each case shows as many slots as there are goods and hides the rest. It sizes each
            // shown slot as a square of mImageSize and fills its price and thumbnail.
            switch (size) {
                case 1:
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    setLayoutParams(layout1);
                    setPrice(goodsList.get(0), price1);
                    ImageLoaderUtil.loadImage(imageView1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    break;
                case 2:
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    setLayoutParams(layout1);
                    setLayoutParams(layout2);
                    setPrice(goodsList.get(0), price1);
                    setPrice(goodsList.get(1), price2);
                    ImageLoaderUtil.loadImage(imageView1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(imageView2, goodsList.get(1).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    break;
                case 3:
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    setLayoutParams(layout1);
                    setLayoutParams(layout2);
                    setLayoutParams(layout3);
                    setPrice(goodsList.get(0), price1);
                    setPrice(goodsList.get(1), price2);
                    setPrice(goodsList.get(2), price3);
                    ImageLoaderUtil.loadImage(imageView1, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(imageView2, goodsList.get(1).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    ImageLoaderUtil.loadImage(imageView3, goodsList.get(2).getThumb(), R.drawable.home_photo_default_small, mImageSize);
                    break;
            }
        } else {
            // A shop without goods shows no thumbnail row.
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        }
        // The same listener goes on all four targets; onClick tells them apart by view id.
        titleLayout.setOnClickListener(listener);
        layout1.setOnClickListener(listener);
        layout2.setOnClickListener(listener);
        layout3.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Changes the layout's existing params in place, so the view must already carry params, as it
     * does after being inflated with a parent.
     */
    private void setLayoutParams(FrameLayout layout) {
        if (layout != null) {
            ViewGroup.LayoutParams p = layout.getLayoutParams();
            p.width = mImageSize;
            p.height = mImageSize;
            layout.setLayoutParams(p);
        }
    }

    /**
     * Writes nothing when hotGoods, the view or its FixedPrice is null.
     */
    private void setPrice(HotGoods hotGoods, TextView price) {
        if (hotGoods == null || price == null)
            return;
        FixedPrice fixedPrice = hotGoods.getFixedPrice();
        if (fixedPrice != null) {
            // A bound counts as present when CommonUtil.equals reports it is not equal to 0.
            boolean hasMin = !CommonUtil.equals(fixedPrice.getMin(), 0);
            boolean hasMax = !CommonUtil.equals(fixedPrice.getMax(), 0);
            if (login) {
                // When logged in, min 10 and max 20 give ¥10 - 20, and min 10 with max 0 gives
                // ¥10. A zero min leaves the text as it was.
                if (hasMin && hasMax)
                    price.setText(String.format("¥%s - %s", fixedPrice.getMin(), fixedPrice.getMax()));
                else if (hasMin)
                    price.setText(String.format("¥%s", fixedPrice.getMin()));
            } else {
                // Logged-out users see a prompt to log in instead of the wholesale price.
                price.setText("批发价登录可见");
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // login is re-read on every notification, so a login change is picked up without
        // rebuilding the adapter.
        login = SharedPreferenceUtil.isLogin(getContext());
    }

    private class OnActionClickListener implements View.OnClickListener {
        private int position;

        public OnActionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener field is read at click time, so one set after binding still receives
            // clicks; with none set, taps do nothing.
            if (onItemActionListener != null) {
                switch (v.getId()) {
                    case R.id.title_layout:
                        onItemActionListener.onItemAction(PLAT, position);
                        break;
                    case R.id.image_layout1:
                        onItemActionListener.onItemAction(GOODS, position);
                        break;
                    case R.id.image_layout2:
                        onItemActionListener.onItemAction(GOODS_2, position);
                        break;
                    case R.id.image_layout3:
                        onItemActionListener.onItemAction(GOODS_3, position);
                        break;
                }
            }
        }
    }

    /**
     * Receives tap events from every card; while null, taps are ignored.
     */
    private OnItemActionListener onItemActionListener;

    public interface OnItemActionListener {
        /**
         * type is one of GOODS, GOODS_2, GOODS_3 or PLAT; position is the card's position when it
         * was bound.
         */
        public void onItemAction(int type, int position);
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }
}
