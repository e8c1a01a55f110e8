/*
 * Binds a list of OrderModel entries to order-list rows and picks each row's action button and
 * note line from the order's status string. getView fills a recycled row through ViewHolder, then
 * branches on the status. An unpaid order shows a countdown and opens payment. A paid order offers
 * a seller reminder through a popup built by initRemindSend. Shipped and finished orders fetch
 * shipping data through getDeliveryType before opening the logistics screen, and a shipped order
 * can be confirmed as received, which removes it from datas.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.base.CustomApplication;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.JSONUtils;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.LogisticsActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.OrderCommentActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.OrderDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.GoodsDetailModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.OrderModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.ShipingInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivity;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, load resources, read the "UserInfo" preferences, start activities and
	 * show toasts.
	 */
	private Context context;

	/**
	 * Backing list for every row: setDatas replaces it, addDatas appends to it, and a successful
	 * confirm-receipt removes an entry from it.
	 */
	private List<OrderModel> datas;

	/**
	 * One popup shared by all rows; each click on a reminder note rebuilds it through
	 * initRemindSend before showing it, so it always acts on the row last clicked.
	 */
	private PopupWindow pop_remindsend;

	/**
	 * Holds whichever icon setDrawable loaded last and is reassigned on every call.
	 */
	private Drawable drawable;

	private boolean hasShipping;

	private boolean hasDelivery;

	/**
	 * Shows and hides the progress dialog around the confirm-receipt request.
	 */
	private BaseActivity activity;

	/**
	 * Starts with an empty list so getCount returns 0 until setDatas or addDatas supplies orders.
	 */
	public OrderListAdapter(Context context, BaseActivity activity) {
		this.context = context;
		this.datas = new ArrayList<OrderModel>();
		this.activity = activity;
	}

	/**
	 * Keeps the caller's list by reference, so later changes made by the caller or by this adapter
	 * are shared; a null list makes getCount throw on the next layout pass.
	 */
	public void setDatas(List<OrderModel> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	/**
	 * 获取数据源
	 * 
	 * @return 订单列表集合
	 */
	public List<OrderModel> getDatas() {
		return datas;
	}

	/**
	 * 添加新数据源
	 * 
	 * @param datas
	 */
	public void addDatas(List<OrderModel> datas) {
		// Appends in place, so the list last given to setDatas (or the initial empty one) must be
		// mutable.
		getDatas().addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * 获取数据源
	 * 
	 * @return 订单列表集合
	 */
	public List<OrderModel> getDatasList() {
		return this.datas;
	}

	@Override
	public int getCount() {
		return this.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are inflated and looked up only for new rows; recycled rows get their cached
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_remainingdeliver, parent, false);
			holder = new ViewHolder();
			holder.list_name = (TextView) convertView.findViewById(R.id.list_name);// 订单号
			holder.list_status = (TextView) convertView.findViewById(R.id.list_status);// 状态
			holder.list_center_goodsSn = (TextView) convertView.findViewById(R.id.list_center_goodsSn);// 货号
			holder.list_center_desc1 = (TextView) convertView.findViewById(R.id.list_center_desc1);// 描述1
			holder.list_center_desc2 = (TextView) convertView.findViewById(R.id.list_center_desc2);// 描述2
			holder.list_center_desc_more = (TextView) convertView.findViewById(R.id.list_center_desc_more);// 描述3
			holder.list_center_price = (TextView) convertView.findViewById(R.id.list_center_price);// 价格
			holder.list_submit = (TextView) convertView.findViewById(R.id.list_submit);// 操作按钮
			holder.list_note = (TextView) convertView.findViewById(R.id.list_note);// 提示
			holder.list_center_img = (ImageView) convertView.findViewById(R.id.list_center_img);// 图片
			holder.list_piece = (TextView) convertView.findViewById(R.id.list_piece);// 数量

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listeners created below capture this row's order.
		final OrderModel model = datas.get(position);
		// For example, a style count of 3 and a piece count of 5 give "3款5件".
		holder.list_piece.setText(String.format("%s款%s件", model.getProStyleNum(), model.getProNum()));// 设置数量
		holder.list_name.setText(String.format("订单号：%s", model.getOrderId()));
		holder.list_status.setText(model.getStatusDesc());

		ArrayList<GoodsDetailModel> goodsList = model.getGoodsList();
		// Only the first goods item is shown; with a null or empty goods list the image, goods
		// number and spec views are left untouched.
		if (goodsList != null && goodsList.size() != 0) {
			// 图片加载
			ImageLoaderUtil.loadImage(holder.list_center_img, goodsList.get(0).getThumb(), R.drawable.home_photo_default_small);
			// 货号
			holder.list_center_goodsSn.setText(goodsList.get(0).getGoodsSn());

			ArrayList<String> specs = goodsList.get(0).getSpecs();
			// Visibility is set in every branch because the row may be recycled. One spec fills
			// desc1, two fill desc1 and desc2, and three or more also show desc_more.
			if (specs != null && specs.size() != 0) {
				if (specs.size() == 1) {
					holder.list_center_desc1.setText(goodsList.get(0).getSpecs().get(0));
					holder.list_center_desc2.setVisibility(View.GONE);
					holder.list_center_desc_more.setVisibility(View.GONE);
					holder.list_center_desc1.setVisibility(View.VISIBLE);
				} else if (specs.size() == 2) {
					holder.list_center_desc1.setText(goodsList.get(0).getSpecs().get(0));
					holder.list_center_desc2.setText(goodsList.get(0).getSpecs().get(1));
					holder.list_center_desc1.setVisibility(View.VISIBLE);
					holder.list_center_desc2.setVisibility(View.VISIBLE);
					holder.list_center_desc_more.setVisibility(View.GONE);
				} else {
					holder.list_center_desc1.setText(goodsList.get(0).getSpecs().get(0));
					holder.list_center_desc2.setText(goodsList.get(0).getSpecs().get(1));
					holder.list_center_desc1.setVisibility(View.VISIBLE);
					holder.list_center_desc2.setVisibility(View.VISIBLE);
					holder.list_center_desc_more.setVisibility(View.VISIBLE);
				}
			} else {
				holder.list_center_desc1.setVisibility(View.GONE);
				holder.list_center_desc2.setVisibility(View.GONE);
				holder.list_center_desc_more.setVisibility(View.GONE);
			}
		}
				holder.list_center_price.setText("¥" + model.getTotalPrice());

				// Each branch sets the button, note and listeners for one status; a status
				// matching none of them leaves the row's previous bindings in place.
				String status = model.getStatus();
				if (status.equals("active")) { // 待支付
					holder.list_submit.setText("付款");
					holder.list_submit.setTextColor(context.getResources().getColor(R.color.white));
					holder.list_submit.setBackgroundResource(R.drawable.order_detail_bg_orange);
					// 剩余时间计算
					int time = Integer.parseInt(model.getTimeLeft());
					int munite = time / 60;
					int second = time % 60;
					if (munite < 10 && second >= 10) {
						holder.list_note.setText(String.format("剩余0%d:%d", munite, second));
					} else if (munite < 10 && second < 10) {
						holder.list_note.setText(String.format("剩余0%d:0%d", munite, second));
					} else if (munite >= 10 && second < 10) {
						holder.list_note.setText(String.format("剩余%d:0%d", munite, second));
					} else {
						holder.list_note.setText(String.format("剩余%d:%d", munite, second));
					}
					setDrawable(R.drawable.details_countdown, holder.list_note);
					// Clears any note listener left from the row's earlier binding.
					holder.list_note.setOnClickListener(null);

					holder.list_submit.setClickable(true);
					holder.list_submit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 跳转到支付界面
							Intent payIntent = new Intent(context, PayActivity.class);
							payIntent.putExtra("order_id", model.getOrderId());
							// Order type "0" is passed to PayActivity together with the order id.
							payIntent.putExtra("order_type", "0");
							context.startActivity(payIntent);
						}
					});
				} else if (status.equals("pay")) { // 待发货
					holder.list_status.setText("等待商家发货");
					holder.list_submit.setText("查看详情");
					holder.list_submit.setClickable(false);
					holder.list_submit.setTextColor(context.getResources().getColor(R.color.text_medium_grey));
					holder.list_submit.setBackgroundResource(R.drawable.order_detail_bg_whiteline);

					// The value "0" shows the reminder action; any other value shows the
					// already-reminded state.
					if (model.getIsRemindSend().equals("0")) {
						holder.list_note.setText("提醒商家发货");
						setDrawable(R.drawable.details_remind, holder.list_note);
						// The position is stored in the tag so the listener reads the row index
						// when clicked.
						holder.list_note.setTag(position);
						holder.list_note.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								TextView tv = (TextView) v;
								int index = (Integer) v.getTag();
								// The popup is rebuilt for this index and note view, then shown at
								// the origin; because it is MATCH_PARENT it covers the window.
								initRemindSend(index, tv);
								pop_remindsend.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
							}
						});
					} else {
						holder.list_note.setText("已提醒商家发货");
						setDrawable(R.drawable.members_reminded, holder.list_note);
						holder.list_note.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(context, "已提醒发货哦", Toast.LENGTH_LONG).show();
							}
						});
					}
					// The details button opens OrderDetailActivity with the order id, although
					// setClickable(false) was called above.
					holder.list_submit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 跳转到订单详情
							Intent intent = new Intent(context, OrderDetailActivity.class);
							intent.putExtra("orderId", model.getOrderId());// 订单id
							context.startActivity(intent);
						}
					});
				} else if (status.equals("send")) { // 已发货
					holder.list_status.setText("已发货");
					holder.list_submit.setText("确认收货");
					holder.list_submit.setTextColor(context.getResources().getColor(R.color.white));
					holder.list_submit.setBackgroundResource(R.drawable.bg_commend);
					holder.list_note.setText("查看物流信息");
					setDrawable(R.drawable.members_logistics, holder.list_note);
					holder.list_note.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// Looks up the order through the captured position when clicked.
							getDeliveryType(datas.get(position).getOrderId(), false);
						}
					});

					// The tag holds the position; the click handler uses it to pick the order id
					// to send.
					holder.list_submit.setTag(position);
					holder.list_submit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 点击收货
							final int index = (Integer) v.getTag();
							RequestParams params = new RequestParams();
							SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
							params.put("token", sp.getString("token", ""));
							params.put("openId", context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("openid", ""));
							// The id is read from the list at the tagged position when clicked,
							// while removal on success uses the captured model.
							params.put("orderId", getDatasList().get((Integer) v.getTag()).getOrderId());
							CustomApplication.client.post("http://wap.shop.example/index.php?d=api130&c=order&m=finishOrder", params, new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int tag, JSONObject result) {
									super.onSuccess(tag, result);
									try {
										activity.dismissProgressDialog();
										if (result.getInt("status") == 200) {
											Toast.makeText(context, "确认收货成功", Toast.LENGTH_LONG).show();
											// 这里只要从数据源中删除
											getDatasList().remove(model);
											notifyDataSetChanged();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onStart() {
									super.onStart();
									// onStart shows the dialog, and both onSuccess and onFailure
									// dismiss it.
									activity.showProgressDialog();
								}

								@Override
								public void onFailure(Throwable error, JSONObject response) {
									activity.dismissProgressDialog();
									super.onFailure(error, response);
									Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();
									// The null check is needed because the popup exists only after
									// some reminder popup has been built.
									if (pop_remindsend != null) {
										pop_remindsend.dismiss();
									}
								}
							});
						}
					});
				} else if (status.equals("finish")) { // 完成
					holder.list_status.setText("交易完成");
					holder.list_note.setText("查看物流信息");
					setDrawable(R.drawable.members_logistics, holder.list_note);

					// The value "0" enables the comment button, which passes the whole model to
					// OrderCommentActivity; any other value shows a greyed details button.
					if (model.getIsComment().equals("0")) {
						holder.list_submit.setText("    评价    ");
						holder.list_submit.setTextColor(context.getResources().getColor(R.color.white));
						holder.list_submit.setBackgroundResource(R.drawable.bg_commend);
						holder.list_submit.setClickable(true);
						holder.list_submit.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, OrderCommentActivity.class);
								// Passing the model as an extra requires OrderModel to be
								// Serializable or Parcelable.
								intent.putExtra("model", model);
								context.startActivity(intent);
							}
						});
					} else {
						holder.list_submit.setText("查看详情");
						holder.list_submit.setTextColor(context.getResources().getColor(R.color.text_medium_grey));
						holder.list_submit.setBackgroundResource(R.drawable.order_detail_bg_whiteline);
						holder.list_submit.setClickable(false);
					}

					holder.list_note.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// 查看物流
							getDeliveryType(model.getOrderId(), false);
						}
					});
				} else if (status.equals("cancel")) {
					// A cancelled order gets a greyed button and an empty note with its icon and
					// listener cleared.
					holder.list_submit.setText("查看详情");
					holder.list_submit.setTextColor(context.getResources().getColor(R.color.text_medium_grey));
					holder.list_submit.setBackgroundResource(R.drawable.order_detail_bg_whiteline);
					holder.list_note.setText("");
					holder.list_note.setCompoundDrawables(null, null, null, null);
					holder.list_note.setOnClickListener(null);
					holder.list_submit.setClickable(false);
				} else if (status.equals("partSend")) {
					holder.list_status.setText("已发货");
					holder.list_submit.setText("确认收货");
					// A partly shipped order gets a greyed confirm button whose click only shows a
					// refusal toast; its logistics call passes isPartSend as true.
					holder.list_submit.setTextColor(context.getResources().getColor(R.color.text_medium_grey));
					holder.list_submit.setBackgroundResource(R.drawable.order_detail_bg_whiteline);
					holder.list_submit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(context, "部分发货订单不能确认收货", Toast.LENGTH_LONG).show();
						}
					});
					holder.list_note.setText("查看物流信息");
					setDrawable(R.drawable.members_logistics, holder.list_note);
					holder.list_note.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							getDeliveryType(model.getOrderId(), true);
						}
					});
				}
		return convertView;
	}

	/**  获取订单的物流信息并跳转到物流页面
	 * @param orderId
	 * @param isPartSend
	 */
	private void getDeliveryType(String orderId, final boolean isPartSend) {
		// Posts the token, open id and order id. On status 200 it parses each data entry into a
		// ShipingInfoModel and opens LogisticsActivity with the collected list. A failed request
		// shows nothing to the user.
		RequestParams params = new RequestParams();
		params.put("token", context.getSharedPreferences("UserInfo", context.MODE_PRIVATE).getString("token", ""));
		params.put("openId", context.getSharedPreferences("UserInfo", context.MODE_PRIVATE).getString("openId", ""));
		params.put("orderId", orderId);
		CustomApplication.client.post("http://wap.shop.example/index.php?d=api130&c=order&m=shippinp_info", params, new JsonHttpResponseHandler() {

			private ArrayList<ShipingInfoModel> lists;

			@Override
			public void onSuccess(int tag, JSONObject result) {
				super.onSuccess(tag, result);
				Log.d("TAG", result.toString());
				try {
					if (result.getInt("status") == 200) {
						lists = new ArrayList<ShipingInfoModel>();

						JSONArray data = result.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject obj = data.getJSONObject(i);
							ShipingInfoModel model = JSONUtils.getOrderShipingInfoModelFromJSON(obj);
							// Entries that parse to null or carry no shipped goods are dropped,
							// and an empty list still opens the logistics screen.
							if (model != null && model.getOrderShipGoods().size() > 0) {
								lists.add(model);
							}
						}

						// 前往物流详情
						Intent intent = new Intent(context, LogisticsActivity.class);
						intent.putParcelableArrayListExtra("ship_info_list", lists);
						// A value of -1 tells LogisticsActivity not to preselect a tab.
						intent.putExtra("click_position", -1);	//不固定选项卡
						context.startActivity(intent);

						hasShipping = false;
						hasDelivery = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {
				super.onFailure(error, response);
			}
		});
	}

	/**
	 * @param index
	 *            索引
	 * @param view
	 *            按钮
	 */
	private void initRemindSend(final int index, final TextView view) {
		// Builds the popup content: it hides the title, sets the question text, makes cancel
		// dismiss the popup, and makes confirm post the reminder.
		View view_remiandsend = LayoutInflater.from(context).inflate(R.layout.show_tip_popwindow, null);
		view_remiandsend.findViewById(R.id.tip_title).setVisibility(View.GONE);
		TextView tip_text = (TextView) view_remiandsend.findViewById(R.id.tip_text);
		tip_text.setText("确定提醒商家发货吗？");
		tip_text.setTextSize(15);
		view_remiandsend.findViewById(R.id.cancel_tip).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop_remindsend.dismiss();
			}
		});
		view_remiandsend.findViewById(R.id.sure_tip).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				params.put("token", context.getSharedPreferences("UserInfo", context.MODE_PRIVATE).getString("token", ""));
				params.put("openId", context.getSharedPreferences("UserInfo", context.MODE_PRIVATE).getString("openid", ""));
				// The order id is read from the list at the captured index when confirm is
				// pressed.
				params.put("orderId", getDatasList().get(index).getOrderId());
				CustomApplication.client.post("http://wap.shop.example/index.php?d=api130&c=order&m=orderRemindSend", params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int tag, JSONObject result) {
						super.onSuccess(tag, result);
						try {
							if (result.getInt("status") == 200) {
								Toast.makeText(context, "提醒商家发货成功", Toast.LENGTH_LONG).show();
								// On success the clicked note view is switched to the reminded
								// state in place, without rebinding the row.
								view.setText("已提醒商家发货");
								setDrawable(R.drawable.members_reminded, view);
								view.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Toast.makeText(context, "已提醒发货哦", Toast.LENGTH_LONG).show();
									}
								});
								// The popup is dismissed here only for status 200; other statuses
								// leave it open.
								pop_remindsend.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, JSONObject response) {
						super.onFailure(error, response);
						// A network failure shows a toast and closes the popup.
						Toast.makeText(context, "请检查网络", Toast.LENGTH_LONG).show();
						pop_remindsend.dismiss();
					}
				});
			}
		});
		// Created after the listeners are wired; they read the field when clicked, so they dismiss
		// this instance.
		pop_remindsend = new PopupWindow(view_remiandsend, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Puts the icon on the left of the text. setBounds is needed because setCompoundDrawables
	 * draws at the drawable's own bounds, and without them the icon has zero size and does not
	 * appear.
	 */
	private void setDrawable(int resid, TextView tv) {
		drawable = context.getResources().getDrawable(resid);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Caches one row's views so a recycled row skips repeated findViewById calls.
	 */
	class ViewHolder {
		TextView list_name;

		TextView list_status;

		TextView list_center_goodsSn;

		TextView list_center_desc1;

		TextView list_center_desc2;

		TextView list_center_desc_more;

		TextView list_center_price;

		TextView list_submit;

		TextView list_note;

		ImageView list_center_img;

		TextView list_piece;
	}
}
