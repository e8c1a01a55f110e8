/*
 * Binds the shipments of an order to list rows: a numbered package title, a carrier line, the
 * style and piece counts and a status text. The carrier line depends on the row's type compared
 * with ShipQueryAdapter.SHIP: that type shows the carrier name with its tracking number, and any
 * other type shows the shipment's own info text or a fixed fallback.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shipments of an order on the order detail screen, one row a package: carrier and tracking number
 * (or the delivery/pickup note), goods counts and status. A tap opens the logistics screen.
 */
public class ShipListAdapter extends BaseAdapter {

    private Context context;
    private List<ShipingInfoModel> datas = new ArrayList<>();

    public ShipListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setDatas(List<ShipingInfoModel> datas) {
        // Stores the caller's list itself, not a copy; null becomes a new empty list so getCount
        // stays valid.
        this.datas = datas == null ? new ArrayList<ShipingInfoModel>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ShipingInfoModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ship_list, parent, false);
        }
        TextView title = ViewHolder.get(convertView, R.id.title);
        TextView company = ViewHolder.get(convertView, R.id.company);
        TextView count = ViewHolder.get(convertView, R.id.count);
        TextView status = ViewHolder.get(convertView, R.id.status);
        ShipingInfoModel item = getItem(position);
        // Titles count from 1: position 0 shows "包裹1".
        title.setText(String.format("包裹%d", position + 1));
        // The constant is the receiver of equals, so a null type falls through to the else branch
        // instead of throwing.
        if (ShipQueryAdapter.SHIP.equals(item.getType())) {
            company.setText(String.format("%s(%s)", item.getShipCompanyName(), item.getShipOrderNo()));
        } else {
            // Delivery or pickup: the shop's own note instead of a carrier.
            String info = item.getShippinfo();
            // Null, empty and the literal text "null" all show the fallback "商家配送".
            company.setText(info == null || info.length() == 0 || "null".equals(info) ? "商家配送" : info);
        }
        // For example 2 styles and 5 pieces give "2款5件".
        count.setText(String.format("%s款%s件", item.getShipping_style_count(), item.getShipping_goods_count()));
        status.setText(item.getShippStatus());
        return convertView;
    }
}
