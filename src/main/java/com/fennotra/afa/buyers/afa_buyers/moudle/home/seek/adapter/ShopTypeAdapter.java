/*
 * Fills a list of shop categories, each row showing the category logo and its name with a goods
 * count. getView reuses rows through a Holder kept in the view tag and hides the divider under the
 * last row. setDataList copies the given list, while addDateList appends to whichever list is
 * held.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.PlatCateModel;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家分类适配器
 */
public class ShopTypeAdapter extends BaseAdapter {

	private Activity activity;
	private List<PlatCateModel> dataList;
	private LayoutInflater mInflater;

	public ShopTypeAdapter(Activity activity,
			List<PlatCateModel> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		this.mInflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A row is inflated, and its child views cached in a Holder tag, only once. A reused row
		// gets its Holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.shop_type_list_item,
					parent, false);
			holder = new Holder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.type_name);
			holder.icon = (CircleImageView) convertView
					.findViewById(R.id.type_item_circleimage);
			holder.lineView = convertView.findViewById(R.id.item_line);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		PlatCateModel model = dataList.get(position);
		// The label joins the name and the count, so a name Shoes with count 12 reads Shoes (12).
		holder.textView.setText(model.getCName()+" ("+model.getGoodsCount()+")");
		ImageLoaderUtil.loadImage(holder.icon,model.getCLogo(),R.drawable.store_default);
		// Divider visibility is set both ways on every bind because a recycled row may have been
		// the last row before. Only the final position hides the divider.
		if (position == dataList.size() - 1){
			holder.lineView.setVisibility(View.GONE);
		}else{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public void addDateList(List<PlatCateModel> platCateModelList) {
		this.dataList.addAll(platCateModelList);
		notifyDataSetChanged();
	}

	public void setDataList(List<PlatCateModel> platCateModelList) {
		// Copying into a fresh list detaches the adapter from the caller's list, so later
		// addDateList calls change only this copy.
		this.dataList = new ArrayList<PlatCateModel>();
		this.dataList.addAll(platCateModelList);
		notifyDataSetChanged();
	}

	class Holder {
		TextView textView;
		CircleImageView icon;
		View lineView;
	}
}
