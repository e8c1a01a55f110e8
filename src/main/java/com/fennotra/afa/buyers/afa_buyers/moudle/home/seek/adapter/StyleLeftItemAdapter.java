/*
 * Shows the left column of a two-level filter. Each row shows the first attribute name of an
 * AttrListModel, and the row at index gets a highlight color while all others are white. Rows are
 * recycled through a Holder. The caller chooses the highlighted row through setIndex, and the
 * change shows only once the list is redrawn.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.AttrListModel;

import java.util.ArrayList;
import java.util.List;

public class StyleLeftItemAdapter extends BaseAdapter {

    private LayoutInflater mInfalter;
    private List<AttrListModel> dataList = new ArrayList<>();
    private Activity activity;
    /**
     * Highlighted position. It starts at 0, so the first attribute is highlighted until setIndex
     * is called.
     */
    private int index = 0;

    public StyleLeftItemAdapter(Activity activity, List<AttrListModel> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        mInfalter = LayoutInflater.from(activity);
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
            holder = new Holder();
            convertView = mInfalter.inflate(R.layout.screen_item_layout, parent, false);
            holder.nameTextV = (TextView) convertView.findViewById(R.id.screen_name_textview);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.style_relayout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        AttrListModel model = dataList.get(position);
        holder.nameTextV.setText(model.getFirstAttr());
        // Both branches set the background, so a recycled row does not keep the highlight from its
        // earlier position.
        if (position == index) {
            holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.screen_color));
        } else {
            holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * Only stores the position and does not call notifyDataSetChanged. The caller must refresh the
     * list for the highlight to move.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    class Holder {
        TextView nameTextV;
        RelativeLayout itemLayout;

    }
}
