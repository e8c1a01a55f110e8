/*
 * Shows a list of goods search results: a thumbnail, the name, a price and the shop name. The
 * price appears only when SharedPreferenceUtil reports a logged-in user; otherwise a hidden-price
 * string is shown. Rows are recycled through a Holder kept in the view tag. Tapping a thumbnail
 * opens GoodsDetailActivity for that row's goods_id. addDate appends a page of results, and
 * changeData replaces them all.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.FixPriceModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.GoodsInfoModel;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list. Later appends through addDate
     * therefore change that same list until changeData installs a private copy.
     */
    private List<GoodsInfoModel> dataList = new ArrayList<>();
    private Activity activity;

    public GoodsListAdapter(Activity activity, List<GoodsInfoModel> dataList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its Holder in its tag, so findViewById runs only when a
        // row is first inflated.
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.seek_goods_list_item, parent, false);
            holder = new Holder();
            holder.goodsImageV = (ImageView) convertView.findViewById(R.id.goods_imageview);
            holder.goodsNameTextV = (TextView) convertView.findViewById(R.id.goods_name_textview);
            holder.goodsPriceTextV = (TextView) convertView.findViewById(R.id.goods_price_textview);
            holder.shopNameTextV = (TextView) convertView.findViewById(R.id.goods_shopname_textview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        GoodsInfoModel infoModel = dataList.get(position);
        ImageLoader.getInstance().displayImage(infoModel.getThumb(), holder.goodsImageV);
        holder.goodsNameTextV.setText(infoModel.getProName());

        FixPriceModel priceModel = infoModel.getFixedPrice();
        // The login state is read again for each row, so a redraw picks up a login or logout.
        boolean isLogin=SharedPreferenceUtil.isLogin(activity);
        // Shows a price only when there is a price model with a minimum and the user is logged in.
        // For min "10" and max "20" this shows "¥10 - ¥20". A max of "0" or an empty max shows
        // "¥10" alone.
        if(priceModel!=null&&priceModel.getMin()!=null&&isLogin){
            if(!priceModel.getMax().equals("")){
                float maxPrice= Float.parseFloat(priceModel.getMax());
                if(maxPrice>0){
                    holder.goodsPriceTextV.setText("¥"+priceModel.getMin()+" - ¥"+priceModel.getMax());
                }else{
                    holder.goodsPriceTextV.setText("¥"+priceModel.getMin());
                }
            }else{
                holder.goodsPriceTextV.setText("¥"+priceModel.getMin());
            }
        }else{
            holder.goodsPriceTextV.setText(R.string.hide_price);
        }

        // The shop line is hidden for a null or empty name. Visibility is set both ways, so a
        // recycled row does not keep an old shop's state.
        if (infoModel.getPlatName() != null && !infoModel.getPlatName().equals("")) {
            holder.shopNameTextV.setVisibility(View.VISIBLE);
            holder.shopNameTextV.setText(infoModel.getPlatName());
        } else {
            holder.shopNameTextV.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, replacing the one left by the row's earlier
        // item. The captured position is read against dataList only when the tap happens.
        holder.goodsImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                intent.putExtra("goods_id", dataList.get(position).getGoods_id());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends to the current list and redraws. Use this for the next page of results.
     */
    public void addDate(List<GoodsInfoModel> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Copies the items into a new ArrayList. Later changes to the caller's list do not reach the
     * adapter.
     */
    public void changeData(List<GoodsInfoModel> dataList) {
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    class Holder {
        ImageView goodsImageV;
        TextView goodsNameTextV;
        TextView goodsPriceTextV;
        TextView shopNameTextV;
    }
}
