/*
 * Lists report reasons from a string array with a single-choice check mark. selectPosition holds
 * the chosen row and starts at -1, meaning none. getView shows the checkable view only on that
 * row, and setSelected updates the position and redraws the list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

public class ReportReasonAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] reason;
    private int selectPosition = -1;

    public ReportReasonAdapter(Context context, String[] objects) {
        super(context, 0, objects);
        this.context = context;
        this.reason = objects;
    }

    @Override
    public String getItem(int position) {
        // Reads straight from the reason array held in this class.
        return reason[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_report_reason, parent, false);
        }
        TextView r = ViewHolder.get(convertView, R.id.reason);
        TextView isS = ViewHolder.get(convertView, R.id.checkable);
        r.setText(getItem(position));
        // Every bind sets the visibility, so a recycled row that was checked before hides its mark
        // unless it is now the selected row.
        isS.setVisibility(selectPosition != position ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public void setSelected(int position) {
        selectPosition = position;
        this.notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
