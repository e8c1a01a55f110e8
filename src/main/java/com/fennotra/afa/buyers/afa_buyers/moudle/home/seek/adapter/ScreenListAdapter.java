/*
 * Shows a single-choice list of text options held in a map, keyed by position as a string. The
 * selected row, tracked by index, gets a check mark and a grey background. getView inflates a new
 * row on every call.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScreenListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Keys must run "1" to "n" with no gaps. getCount is the map size, and row p reads key p+1, so
     * a missing key makes that row's text null.
     */
    private Map<String, String> dataMap = new HashMap<>();
    private Iterator iterator;
    /**
     * Selected position. It starts at 0, so the first option is shown as chosen until setIndex is
     * called.
     */
    private int index = 0;
    private Activity activity;


    public ScreenListAdapter(Activity activity, Map<String, String> dataMap) {
        this.activity = activity;
        this.dataMap = dataMap;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataMap.size();
    }

    @Override
    public Object getItem(int position) {
        // entries are keyed by their 1-based position as a string
        return dataMap.get("" + (position + 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.seek_style_item_layout, parent, false);
        TextView goodsStatus = (TextView) view.findViewById(R.id.goods_status_item);
        ImageView checkImageV = (ImageView) view.findViewById(R.id.check_imageview);
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        // Row 0 shows the value at key "1", row 1 the value at key "2", and so on.
        goodsStatus.setText(dataMap.get("" + (position + 1)));
        if (index == position) {
            checkImageV.setVisibility(View.VISIBLE);
            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.total_background));
        } else {
            checkImageV.setVisibility(View.GONE);
            itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        return view;
    }

    /**
     * Stores the new selection and redraws at once, so the check mark moves straight away.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

}
