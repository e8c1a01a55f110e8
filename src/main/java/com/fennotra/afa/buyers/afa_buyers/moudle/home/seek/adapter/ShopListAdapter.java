/*
 * Shows a list of shops. Each row has a logo, name, area, latest publish time, at most one tag
 * image and up to three goods thumbnails. Rows are recycled through a Holder, so each bind resets
 * everything a previous shop may have left in the row. Tapping the shop header opens
 * ShopInfoActivity with the platId. Tapping a thumbnail opens GoodsDetailActivity with that goods'
 * id. Both listeners look up the shop in dataList by position when tapped, so they follow later
 * changes made by addDate or changeData.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.ShopInfoActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.GoodsInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.HotshopModel;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list. changeData later installs a private
     * copy.
     */
    private List<HotshopModel> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;

    public ShopListAdapter(Activity activity, List<HotshopModel> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shophot_list_item, parent, false);
            holder = new Holder();
            holder.logoImageV = (ImageView) convertView.findViewById(R.id.icon_circle);
            holder.nameTextV = (TextView) convertView.findViewById(R.id.shop_name_textview);
            holder.lastUpdateTextV = (TextView) convertView.findViewById(R.id.last_update_textview);
            holder.image1 = (ImageView) convertView.findViewById(R.id.shop_image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.shop_image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.shop_image3);
            holder.addressTextV = (TextView) convertView.findViewById(R.id.shop_address_textview);
            holder.platRelayout = (RelativeLayout) convertView.findViewById(R.id.shop_relayout);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_layout);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HotshopModel infoModel = dataList.get(position);
        ImageLoader.getInstance().displayImage(infoModel.getPlatLogo(), holder.logoImageV);

        holder.nameTextV.setText(infoModel.getPlatName());
        holder.addressTextV.setText(infoModel.getShop_area());
        // The suffix appended to the latest publish time is the Chinese word for "published".
        holder.lastUpdateTextV.setText(infoModel.getLastest_pub() + "发布");
        // A recycled row may still hold a tag image from the previous shop, so the tag container
        // is emptied before any new tag is added.
        holder.tagLayout.removeAllViews();
        // Only the first tag is shown. It is 15dp tall with a 5dp left margin, and its width
        // follows the image ratio through adjustViewBounds.
        if (infoModel.getPlatTag().size() > 0) {
            ImageView tagImageV = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    DeviceUtil.dip2px(activity, 15));
            params.leftMargin = DeviceUtil.dip2px(activity, 5);
            tagImageV.setAdjustViewBounds(true);
            tagImageV.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(infoModel.getPlatTag().get(0).getTagPic(), tagImageV);
            holder.tagLayout.addView(tagImageV);
        }
        // With no goods, image1 is left untouched. The whole image strip is hidden further down
        // instead.
        if (infoModel.getGoodsList().size() > 0) {
            ImageLoader.getInstance().displayImage(infoModel.getGoodsList().get(0).getThumb(), holder.image1);
            holder.image1.setOnClickListener(new GoodsOnclickListener(position, 0));
        }
        if (infoModel.getGoodsList().size() > 1) {
            ImageLoader.getInstance().displayImage(infoModel.getGoodsList().get(1).getThumb(), holder.image2);
            holder.image2.setOnClickListener(new GoodsOnclickListener(position, 1));
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image2);
            holder.image2.setImageDrawable(null);
            holder.image2.setOnClickListener(null);
        }
        // Same as the second slot. With one or two goods, the third thumbnail is cleared and made
        // unclickable.
        if (infoModel.getGoodsList().size() > 2) {
            ImageLoader.getInstance().displayImage(infoModel.getGoodsList().get(2).getThumb(), holder.image3);
            holder.image3.setOnClickListener(new GoodsOnclickListener(position, 2));
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.image3);
            holder.image3.setImageDrawable(null);
            holder.image3.setOnClickListener(null);
        }
        // Hides the thumbnail strip for a shop with a null or empty goods list.
        boolean hasImage = infoModel.getGoodsList() == null || infoModel.getGoodsList().isEmpty() ? false : true;
        if (hasImage) {
            holder.imageLayout.setVisibility(View.VISIBLE);
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }

        holder.platRelayout.setOnClickListener(new PlatOnClickListener(position));
        return convertView;
    }

    /**
     * Opens the shop page for the row's position. The shop is looked up in dataList when tapped,
     * not when bound.
     */
    class PlatOnClickListener implements View.OnClickListener {
        private int position;

        PlatOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity, ShopInfoActivity.class);
            // The shop id is passed as the "platId" extra.
            intent.putExtra("platId", dataList.get(position).getPlatId());
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the detail page for the index-th goods (0 to 2) of the shop at position. Both are read
     * from dataList when tapped.
     */
    class GoodsOnclickListener implements View.OnClickListener {
        private int position;
        private int index;

        GoodsOnclickListener(int position, int index) {
            this.position = position;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            HotshopModel shopInfo = dataList.get(position);
            final GoodsInfoModel model = shopInfo.getGoodsList().get(index);
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            // The id is passed as "goods_id" inside a Bundle, so the detail activity reads the
            // same extra key that GoodsListAdapter sets directly.
            bundle.putString("goods_id", model.getGoods_id());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Appends to the current list and redraws. Use this for the next page of shops.
     */
    public void addDate(List<HotshopModel> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Copies the items into a new ArrayList. Later changes to the caller's list do not reach the
     * adapter.
     */
    public void changeData(List<HotshopModel> dataList) {
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    class Holder {
        ImageView logoImageV;
        TextView nameTextV;
        TextView lastUpdateTextV;
        TextView addressTextV;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        RelativeLayout platRelayout;
        LinearLayout tagLayout;
        ImageView tagImageV;
        LinearLayout imageLayout;
    }
}
