/*
 * Binds ShippingGoodsModel items into rows that show the goods number, a comma-joined spec list
 * and a product image. The ArrayAdapter owns the list and serves getItem, while getView inflates
 * its own layout and fills it for each position.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShippingGoodsModel;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeliverGoodsAdapter extends ArrayAdapter<ShippingGoodsModel>{

	private Context context;
	public DeliverGoodsAdapter(Context context,List<ShippingGoodsModel> list) {
		// Passes 0 as the layout resource because getView inflates the row layout itself.
		super(context, 0, list);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_deliver_goods, parent,false);
		}
		TextView name = ViewHolder.get(convertView, R.id.name);
		TextView vSpec = ViewHolder.get(convertView, R.id.spec);
		ImageView logo = ViewHolder.get(convertView, R.id.logo);
		ShippingGoodsModel item = getItem(position);
		name.setText(String.format("商品货号:%s", item.getGoods_sn()));
		ArrayList<String> specs = item.getSpecs();
		StringBuilder sb = new StringBuilder();
		// A null or empty spec list leaves the builder empty, so the row shows the label with
		// nothing after it.
		if(specs!=null&&!specs.isEmpty()){
			for(String spec:specs){
				sb.append(spec).append(",");
			}

		}
		// Drops the trailing comma left by the loop: the specs ["red","XL"] build "red,XL," and
		// become "red,XL".
		if(sb.length() > 0){
			sb.deleteCharAt(sb.length()-1);
		}
		vSpec.setText(String.format("商品规格:%s", sb.toString()));
		// Falls back to the small default photo while the image loads.
		ImageLoaderUtil.loadImage(logo, item.getGoods_img(), R.drawable.home_photo_default_small);
		return convertView;
	}

}
