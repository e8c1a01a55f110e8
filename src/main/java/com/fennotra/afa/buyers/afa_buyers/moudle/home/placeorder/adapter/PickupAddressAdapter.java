/*
 * Shows pickup addresses in a list and tracks one selected row by its index, with -1 meaning none.
 * getView fills each row from the item at that position and marks the row whose index equals
 * selectPosition. toggleSelected and setSelectedItem change that index and call
 * notifyDataSetChanged so the visible rows redraw, and getSelectedItem turns the index back into
 * an item or null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PickupAddress;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

public class PickupAddressAdapter extends ArrayAdapter<PickupAddress>{

    private int selectPosition = -1;
    /**
     * The same list handed to the superclass, kept so getItem and setSelectedItem can read it
     * directly.
     */
    private List<PickupAddress> objects;

    public PickupAddressAdapter(Context context, List<PickupAddress> objects) {
        super(context, 0, objects);
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pick_up_address, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView phone = ViewHolder.get(convertView, R.id.phone);
        TextView address = ViewHolder.get(convertView, R.id.address);
        TextView selected = ViewHolder.get(convertView, R.id.selected);

        PickupAddress item = getItem(position);
        if (item != null) {
            name.setText(item.getName());
            phone.setText(item.getTel());
            // Area and address are joined by four spaces, so area "X" and address "Y" show as "X
            // Y".
            address.setText(String.format("%s    %s", item.getArea(), item.getAddress()));
            // Every bound row sets its selected state again, so a recycled view never keeps the
            // mark from another position.
            selected.setSelected(selectPosition == position);
        }
        return convertView;
    }

    @Override
    public PickupAddress getItem(int position) {
        return objects.get(position);
    }

    /**
     * Replaces the selection; passing the current index keeps that row selected rather than
     * clearing it.
     */
    public void toggleSelected(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public PickupAddress getSelectedItem() {
        return selectPosition != -1 ? getItem(selectPosition) : null;
    }

    public void setSelectedItem(PickupAddress address) {
        if (objects == null || objects.isEmpty()) {
            return;
        }
        int size = objects.size();
        // Matches on pickId with equals, and the first match wins; if nothing matches, the
        // previous selection stays as it was.
        for (int i = 0; i < size; i++) {
            boolean same = getItem(i).getPickId().equals(address.getPickId());
            if (same) {
                selectPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }
}
