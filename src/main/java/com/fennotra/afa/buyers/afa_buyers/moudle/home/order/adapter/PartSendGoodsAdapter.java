/*
 * List adapter for ShippingGoodsModel rows. setDatas swaps the backing list and refreshes the
 * view, and getView fills a recycled row layout from the model at each position. Rows show the
 * picture, name, goods number, comma-joined specs, price and quantity.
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
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShippingGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one package of a partly shipped order: picture, name, goods number, specs, price and
 * quantity.
 */
public class PartSendGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<ShippingGoodsModel> datas = new ArrayList<>();

    public PartSendGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setDatas(List<ShippingGoodsModel> datas) {
        // The given list is held, not copied, so the caller must not change it without calling
        // setDatas again.
        this.datas = datas == null ? new ArrayList<ShippingGoodsModel>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ShippingGoodsModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view. Otherwise every field below
        // is overwritten, so no stale values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_part_send_goods, parent, false);
        }
        ImageView logo = ViewHolder.get(convertView, R.id.logo);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView sn = ViewHolder.get(convertView, R.id.sn);
        TextView spec = ViewHolder.get(convertView, R.id.spec);
        TextView price = ViewHolder.get(convertView, R.id.price);
        TextView num = ViewHolder.get(convertView, R.id.num);
        ShippingGoodsModel item = getItem(position);
        ImageLoaderUtil.loadImage(logo, item.getGoods_img(), R.drawable.home_photo_default_small);
        name.setText(item.getGoods_name());
        sn.setText(String.format("商品货号:%s", item.getGoods_sn()));
        StringBuilder sb = new StringBuilder();
        ArrayList<String> specs = item.getSpecs();
        // Specs are joined with commas and no trailing separator: ["Red", "XL"] becomes "Red,XL".
        // A null or empty list leaves only the label.
        if (specs != null) {
            for (String s : specs) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(s);
            }
        }
        spec.setText(String.format("商品规格:%s", sb.toString()));
        // Price and quantity are printed with %s, so any value type works: a quantity of 3 shows
        // as "x3".
        price.setText(String.format("¥%s", item.getGoods_price()));
        num.setText(String.format("x%s", item.getGoods_num()));
        return convertView;
    }
}
