/*
 * Lists a shop's customer reviews, each row showing the reviewer's avatar, name, date, comment,
 * star rating and a strip of review images. getView builds each row from one EvaluateListModel and
 * fills the strip with thumbnails, falling back to the full-size shots. Tapping the strip opens
 * GoodsAlbumActivity with the full-size image list. setDataList replaces the data and addDataList
 * appends to it, and both redraw the list.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsAlbumActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.EvaluateListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家的评论列表
 */
public class ShopEvaluateAdapter extends BaseAdapter {

	private Activity activity;
	private List<EvaluateListModel> dataList;
	private LayoutInflater mInflater;
	/**
	 * Scratch fields that getView rewrites for the current row; nothing in them is meant to carry
	 * from one row to the next.
	 */
	private List<String> imagesList;
	private ArrayList<String> imageLList;

	public ShopEvaluateAdapter(Activity activity,
			List<EvaluateListModel> dataList) {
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

	/**
	 * A new row is inflated on every call and convertView is not reused, so no view state carries
	 * over between rows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.evaluate_item_layout, parent,
				false);
		ImageView iconImageV = (ImageView) convertView
				.findViewById(R.id.customer_icon_imageview);
		TextView nameTextV = (TextView) convertView
				.findViewById(R.id.customer_name_textview);
		TextView dateTimeTextV = (TextView) convertView
				.findViewById(R.id.evaluate_datetime_textview);
		TextView contentTextV = (TextView) convertView
				.findViewById(R.id.evaluate_content_textview);
		LinearLayout imageLayout = (LinearLayout) convertView
				.findViewById(R.id.horizontal_scroll_layout);
		RatingBar rb = (RatingBar) convertView
				.findViewById(R.id.evaluate_ratingbar);
		EvaluateListModel model = dataList.get(position);
		ImageLoader.getInstance().displayImage(model.getHeadimgUrl(),
				iconImageV);
		contentTextV.setText(model.getComment());
		dateTimeTextV.setText(model.getCreateTime());
		nameTextV.setText(model.getNickname());
		// The star value must be numeric text, because Float.parseFloat throws on null or on a
		// non-number.
		rb.setRating((float) Float.parseFloat(model.getStar()));
		/** 图片信息 */
		imagesList = model.getProSThumbShot();
		// getProShot must return an ArrayList or null, or this cast throws ClassCastException.
		imageLList = (ArrayList<String>) model.getProShot();
		imageLayout.removeAllViews();
		// Thumbnails take precedence, and the full-size shots fill the strip only when there are
		// no thumbnails. With neither list, the strip stays empty.
		if (imagesList != null && imagesList.size() > 0) {
			initImageViews(imageLayout, imagesList);
		} else if (imageLList != null && imageLList.size() > 0) {
			initImageViews(imageLayout, imageLList);
		}
		// The click always passes the full-size list, even when the strip is showing thumbnails.
		imageLayout.setOnClickListener(new OnImageClickListener(imageLList));
		return convertView;
	}

	public void setDataList(List<EvaluateListModel> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	private void initImageViews(LinearLayout parentView, List<String> imageList) {
		if (imageList != null) {
			for (String url : imageList) {
				View view = mInflater.inflate(R.layout.evaluate_image_item,
						null);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.imageview);
				ImageLoader.getInstance().displayImage(url, imageView);
				parentView.addView(view);
			}
		}
	}

	public void addDataList(List<EvaluateListModel> evaluateList) {
		// Appends into the list currently held, which is the caller's own list as passed to the
		// constructor or to setDataList.
		dataList.addAll(evaluateList);
		notifyDataSetChanged();
	}

	class OnImageClickListener implements View.OnClickListener {
		private ArrayList<String> imageList;

		OnImageClickListener(ArrayList<String> imageList) {
			this.imageList = imageList;
		}

		public void onClick(View v) {
			Intent imageIntent = new Intent(activity, GoodsAlbumActivity.class);
			imageIntent.putStringArrayListExtra("goods_albums", imageList);
			activity.startActivity(imageIntent);
		}
	}
}
