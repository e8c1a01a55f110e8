/*
 * Supplies one TextView per GoodsSpecDetail, showing its color, to a FlowAdapter container.
 * getView remembers the parent it was last given. getSelectedItem later reads that parent's
 * children, pairing child i with list item i, to report which color the user has selected.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSpecDetail;

import java.util.List;

public class GoodsColorAdapter implements FlowAdapter<GoodsSpecDetail> {

    private List<GoodsSpecDetail> list;
    private Context context;
    /**
     * Parent from the latest getView call; it stays null until getView runs, and while it is null
     * getSelectedItem returns null.
     */
    private ViewGroup parent;

    public GoodsColorAdapter(Context context, List<GoodsSpecDetail> objects) {
        this.context = context;
        list = objects;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public GoodsSpecDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        this.parent = parent;

        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sel_goods_spec_color, parent, false);
        GoodsSpecDetail gd = getItem(position);
        if (gd != null) {
            // The inflated root is cast to TextView, so adapter_sel_goods_spec_color must have a
            // TextView as its root.
            TextView text = (TextView) convertView;
            text.setText(gd.getColor());
        }

        return convertView;
    }

    public void notifyDataSetChanged() {
        int size = size();
        for (int i = 0; i < size; i++) {
            getView(parent, i);
        }
    }

    public GoodsSpecDetail getSelectedItem() {
        if (parent != null) {
            int size = size();
            // Scans in list order and returns the first selected child's item; e.g. if children 0
            // and 2 are both selected, item 0 is returned.
            for (int i = 0; i < size; i++) {
                View child = parent.getChildAt(i);
                boolean selected = child.isSelected();
                if (selected) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

}
