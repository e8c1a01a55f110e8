/*
 * Shows a list of cash orders as rows that display the order id, store info, price, images and a
 * status-dependent label. Callers fill the list through setDatas or addDatas, each of which
 * refreshes the view, and getView binds one CashOrderModel per row into a recycled layout cached
 * in a ViewHolder. An order whose status is "active" gets a visible pay button that starts
 * PayActivity with the order's id and price. A "pay" status or any other status hides the button
 * and shows a grey label.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.CashOrderModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivity;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CashOrderListAdapter  extends BaseAdapter{
	private Drawable drawable;
	private Context context;
	/**
	 * Backing list for every count and lookup: it starts as an empty ArrayList and must never be
	 * null, because getCount calls size() on it.
	 */
	private List<CashOrderModel> datas;
	
	/**
	 * Keeps the caller's list itself, so later addDatas calls append into that same list object,
	 * which must then allow addAll.
	 */
	public void setDatas (List<CashOrderModel> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public List<CashOrderModel> getDatas(){
		return datas;
	}
	
	/**
	 * Appends after the current items and refreshes once, for example when the next page of orders
	 * loads, so 10 shown plus 10 new gives a count of 20.
	 */
	public void addDatas(List<CashOrderModel> datas){
		getDatas().addAll(datas);
		notifyDataSetChanged();
	}
	
	public List<CashOrderModel> getDatasList(){
		return datas;
	}
	
	public CashOrderListAdapter(Context context) {
		super();
		this.context = context;
		datas = new ArrayList<CashOrderModel>();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return datas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids are not stable once the list is replaced or
		// grows.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// Inflates and looks up the child views only for a new row. A recycled row reuses the
		// holder stored in its tag, so the layout must contain all nine ids.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cashorderitem, parent, false);
			
			holder = new ViewHolder();
			
			holder.cashitem_orderid = (TextView) convertView.findViewById(R.id.cashitem_orderid);
			holder.cashitem_type = (TextView) convertView.findViewById(R.id.cashitem_type);
			holder.cashitem_name = (TextView) convertView.findViewById(R.id.cashitem_name);
			holder.cashitem_tag =  (ImageView) convertView.findViewById(R.id.cashitem_tag);
			holder.cashitem_price =  (TextView) convertView.findViewById(R.id.cashitem_price);
			holder.cashitem_address =  (TextView) convertView.findViewById(R.id.cashitem_address);
			holder.cashitem_time =  (TextView) convertView.findViewById(R.id.cashitem_timeleft);
			holder.cashitem_submit =  (TextView) convertView.findViewById(R.id.cashitem_submit);
			holder.cashitem_img = (ImageView) convertView.findViewById(R.id.cashitem_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		final CashOrderModel model = datas.get(position);
		holder.cashitem_orderid.setText("订单号：" + model.getOrderId());
		holder.cashitem_name.setText(model.getPlatInfo().getPlatName());
		holder.cashitem_price.setText("¥" + model.getOrderPrice());
		holder.cashitem_address.setText(model.getPlatInfo().getMarket() + " " + model.getPlatInfo().getStore());
		ImageLoaderUtil.loadImage(holder.cashitem_tag, model.getPlatInfo().getTagPic(), R.drawable.shape_transparent);
		ImageLoaderUtil.loadImage(holder.cashitem_img, model.getPlatInfo().getPlatLogo(), R.drawable.shape_transparent);
		// Status must be non-null here, because equals is called on it.
		String type = model.getStatus();
		if(type.equals("active")){
			holder.cashitem_time.setText("剩余" +  model.getRemainTime());
			holder.cashitem_submit.setText("付款");
			// The button is made visible again because a recycled row may have been hidden by an
			// earlier "pay" or closed order.
			holder.cashitem_submit.setVisibility(TextView.VISIBLE);
			holder.cashitem_type.setText("等待买家付款");
			holder.cashitem_type.setTextColor(context.getResources().getColor(R.color.orange));
			
		   // The listener is set only for active orders. Other branches hide the button, so a
		   // listener left over from a recycled row cannot be clicked.
		   holder.cashitem_submit.setOnClickListener(new View.OnClickListener() {
	        	@Override
				public void onClick(View v) {
					Intent payIntent = new Intent(context, PayActivity.class);
					payIntent.putExtra("order_id", model.getOrderId());
					payIntent.putExtra("order_price", model.getOrderPrice());
					// PayActivity receives pay_type as an int and order_type as the string "0", so
					// it must read them with those types.
					payIntent.putExtra("pay_type", 1);
					payIntent.putExtra("order_type", "0");
					context.startActivity(payIntent);
				}
			 });
		}else if(type.equals("pay")){
			holder.cashitem_time.setText("");
			holder.cashitem_type.setText("交易完成");
			holder.cashitem_type.setTextColor(context.getResources().getColor(R.color.text_medium_grey));
			// Hides the button and clears the time so that recycled rows show no leftover
			// countdown.
			holder.cashitem_submit.setVisibility(TextView.GONE);
		}else{
			holder.cashitem_time.setText("");
			holder.cashitem_type.setText("交易关闭");
			holder.cashitem_type.setTextColor(context.getResources().getColor(R.color.text_medium_grey));
			holder.cashitem_submit.setVisibility(TextView.GONE);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView cashitem_orderid;
		TextView cashitem_type;
		TextView cashitem_name;
		ImageView cashitem_tag;
		ImageView cashitem_img;
		TextView cashitem_price;
		TextView cashitem_address;
		TextView cashitem_time;
		TextView cashitem_submit;
	}

}
