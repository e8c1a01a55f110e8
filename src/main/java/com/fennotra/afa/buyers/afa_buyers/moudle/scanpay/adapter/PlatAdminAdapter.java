/*
 * Lists PlatAdmin rows with name and username and highlights one row by position, showing the
 * check image and a plain background on it while other rows get a selector background.
 * setSelected, toggleSelected and setSelectedId move the highlight, but only the first two redraw
 * the list; getSelectedPosition reports the current index.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatAdmin;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.List;

/**
 * 平台管理员列表适配器
 * 
 */
public class PlatAdminAdapter extends ArrayAdapter<PlatAdmin> {
	private List<PlatAdmin> objects;
	private int selectedPosition = 0;

	public PlatAdminAdapter(Context context, List<PlatAdmin> objects) {
		super(context, 0, objects);
		this.objects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.adapter_plat_admin, parent, false);
		}
		TextView name = ViewHolder.get(convertView, R.id.name);
		TextView phone = ViewHolder.get(convertView, R.id.phone);
		ImageView select = ViewHolder.get(convertView, R.id.selected);
		RelativeLayout root = ViewHolder.get(convertView, R.id.root);

		PlatAdmin item = getItem(position);
		if (item != null) {
			name.setText(item.getName());
			phone.setText(item.getUsername());
			select.setVisibility(selectedPosition == position ? View.VISIBLE
					: View.GONE);
			// Both branches set a background, so a recycled view that was once highlighted is
			// reset when it is reused for another row.
			root.setBackgroundDrawable(selectedPosition == position ? getContext().getResources()
					.getDrawable(R.color.window_color) : getContext().getResources().getDrawable(R.drawable.selector_solid_white_gray));
		}
		return convertView;
	}

	/**
	 * 设置选中项索引
	 * 
	 */
	public void setSelected(int position) {
		this.selectedPosition = position;
		this.notifyDataSetChanged();
	}

	/**
	 * 切换选中项
	 */
	public void toggleSelected(int position) {
		// Behaves exactly like setSelected: calling it again with the same position keeps that row
		// selected instead of clearing it.
		this.selectedPosition = position;
		this.notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public PlatAdmin getItem(int position) {
		return objects.get(position);
	}

	/**
	 * 设置选中id
	 */
	public void setSelectedId(String id) {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		// Selects the first row whose id equals the given id; for example, ids a, b, c and id b
		// give position 1. With no match the old selection stays. Nothing here calls
		// notifyDataSetChanged, so the rows redraw only on the next refresh.
		int size = objects.size();
		for (int i = 0; i < size; i++) {
			PlatAdmin item = getItem(i);
			if (item.getId().equals(id)) {
				selectedPosition = i;
				return;
			}
		}
	}
}
