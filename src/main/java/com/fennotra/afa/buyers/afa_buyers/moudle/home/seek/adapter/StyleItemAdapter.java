/*
 * Fills a list column with the names of a list of AttrInfoModel. The constructor and setDataList
 * both keep dataList non-null, so getCount and getView work on an empty list instead of failing.
 * getView inflates one row layout per new row and caches its TextView in a Holder stored as the
 * view tag, so recycled rows skip the lookup.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.AttrInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Right column of the screening popup: the attributes of the group picked on the left.
 */
public class StyleItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Starts empty, so a null list in the constructor leaves zero rows rather than a null field.
     */
    private List<AttrInfoModel> dataList = new ArrayList<>();

    public StyleItemAdapter(Activity activity, List<AttrInfoModel> dataList) {
        mInflater = LayoutInflater.from(activity);
        if (dataList != null) {
            // The caller's list is kept by reference, not copied, so later edits to it show after
            // notifyDataSetChanged.
            this.dataList = dataList;
        }
    }

    /**
     * Shows another group's attributes; null empties the column.
     */
    public void setDataList(List<AttrInfoModel> dataList) {
        this.dataList = dataList == null ? new ArrayList<AttrInfoModel>() : dataList;
        notifyDataSetChanged();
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // attachToRoot is false because the list view adds the row itself; passing parent
            // still applies its layout params.
            convertView = mInflater.inflate(R.layout.style_item_layout, parent, false);
            holder.nameTextV = (TextView) convertView.findViewById(R.id.style_name_textview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The text is set on every call, reused rows included, so a recycled row never keeps the
        // previous attribute's name.
        holder.nameTextV.setText(dataList.get(position).getAttrName());
        return convertView;
    }

    class Holder {
        TextView nameTextV;
    }
}
