/*
 * Shows the tracking steps of one package from the list handed to the ArrayAdapter, painting the
 * row at position 0 in orange and all others in the secondary text color.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.KDFlowPass;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

/**
 * Tracking steps of one package, newest first; the newest step is highlighted.
 */
public class ShipPathAdapter extends ArrayAdapter<KDFlowPass> {

    private Context context;

    public ShipPathAdapter(Context context, List<KDFlowPass> list) {
        // Resource 0 is passed because getView inflates adapter_ship_path itself.
        super(context, 0, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ship_path, parent, false);
        }
        TextView pathContext = ViewHolder.get(convertView, R.id.path_context);
        TextView time = ViewHolder.get(convertView, R.id.time);
        View dot = ViewHolder.get(convertView, R.id.dot);
        // getItem reads from the list given to the constructor.
        KDFlowPass item = getItem(position);
        pathContext.setText(item.getContext());
        time.setText(item.getTime());
        // The color is set on every bind, not just for the first row, so a recycled view that was
        // once position 0 doesn't stay orange.
        boolean newest = position == 0;
        int color = context.getResources().getColor(newest ? R.color.orange : R.color.second_color_text);
        pathContext.setTextColor(color);
        time.setTextColor(color);
        dot.setBackgroundColor(color);
        return convertView;
    }
}
