/*
 * Shows a list of PayMethod rows (logo, text and a selected marker) and tracks one chosen row by
 * position. Callers mark a row with setSelected, which redraws the list so getView marks only that
 * row as selected, and then read the chosen row's type through getCurrentType.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.entities.PayMethod;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

public class PayMethodAdapter extends ArrayAdapter<PayMethod> {
	private List<PayMethod> objects;
	/**
	 * Index of the chosen row; it starts at 0, so the first row shows as selected before any call
	 * to setSelected.
	 */
	private int mSelectedPosition;

	public PayMethodAdapter(Context context, List<PayMethod> objects) {
		super(context, 0, objects);
		this.objects = objects;
	}

	@Override
	public PayMethod getItem(int position) {
		return objects.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.adapter_pay_method, parent, false);
		}
		ImageView logo = ViewHolder.get(convertView, R.id.logo);
		TextView name = ViewHolder.get(convertView, R.id.name);
		TextView selected = ViewHolder.get(convertView, R.id.selected);
		PayMethod item = getItem(position);
		if (item != null) {
			logo.setImageResource(item.getImage());
			name.setText(item.getText());
			selected.setSelected(mSelectedPosition == position);
		}
		return convertView;
	}

	public void setSelected(int position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}

	public int getCurrentType() {
		// Throws IndexOutOfBoundsException when the list is empty or the stored position is past
		// its end.
		return getItem(mSelectedPosition).getType();
	}
}
