/*
 * Binds the goods of an order to list rows: each row shows a thumbnail loaded by ImageLoaderUtil,
 * the product name, the specs joined by joinSpecs, the price with a ¥ prefix and the quantity with
 * an x prefix. setDatas swaps the whole backing list and notifies, and getCount, getItem and
 * getView all read that one list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.GoodsDetailModel;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods rows of the order detail popup: picture, name, specs, price and quantity.
 */
public class PopOrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list and setDatas never leaves it null, so getCount returns 0 rather than
     * failing before any data arrives.
     */
    private List<GoodsDetailModel> datas = new ArrayList<>();

    public PopOrderDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setDatas(List<GoodsDetailModel> datas) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it show after the next notify.
        this.datas = datas == null ? new ArrayList<GoodsDetailModel>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public GoodsDetailModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they don't stay with an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pop_order_detail, parent, false);
        }
        // Every child is rewritten on every call, because a recycled convertView still shows the
        // previous row's values.
        ImageView logo = ViewHolder.get(convertView, R.id.logo);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView spec = ViewHolder.get(convertView, R.id.spec);
        TextView price = ViewHolder.get(convertView, R.id.price);
        TextView num = ViewHolder.get(convertView, R.id.num);
        GoodsDetailModel item = getItem(position);
        ImageLoaderUtil.loadImage(logo, item.getThumb(), R.drawable.home_photo_default_small);
        name.setText(item.getProName());
        spec.setText(joinSpecs(item.getSpecs()));
        price.setText(String.format("¥%s", item.getPrice()));
        num.setText(String.format("x%s", item.getGoodsNum()));
        return convertView;
    }

    /**
     * ["红色", "XL"] gives "红色 XL"; null or empty gives "".
     */
    private static String joinSpecs(List<String> specs) {
        StringBuilder sb = new StringBuilder();
        if (specs != null) {
            for (String s : specs) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                // The space goes in only when something is already written, so an empty first spec
                // adds no leading space: ["", "XL"] gives "XL".
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
