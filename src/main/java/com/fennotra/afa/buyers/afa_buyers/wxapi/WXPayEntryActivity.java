/*
 * Shows the result screen after an IWXAPI payment and lets the user go on to orders or the shop.
 * onCreate hands the launching Intent to IWXAPI, which calls back onResp with the outcome. Both
 * onCreate and onResp bind the views, set the header and request order details; the JSON reply
 * fills in price, time, discount and pay method. Order type, order id, token, pay method and the
 * stored pay result come from the inherited preferences: onResp saves the outcome there, and
 * onBackPressed reads and clears it.
 */
package com.fennotra.afa.buyers.afa_buyers.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.CashOrderManageActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.OrderManageActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.entities.FinishPayEvent;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

	/**
	 * Created in onCreate and reused by onNewIntent, so it must exist before any later Intent is
	 * handled.
	 */
	private IWXAPI api;
	private TextView pay_success_text,pay_gotostore,pay_gotoorder,add_time_detail,coupon_price_textview;
	private TextView pay_addtime_textview,skip_shop_car,total_price,pay_type_detail;
	private String mOrderType;

	private Toolbar toolbar;
	private TextView  toolbar_title;
	private String pay_type;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		// Passes the launching Intent to IWXAPI, which dispatches any response it carries to onReq
		// or onResp on this handler.
		api.handleIntent(getIntent(), this);
		mOrderType = preferences.getString("type", "");
		pay_type = preferences.getString("pay_type","");
		setTranslucentStatus();
		initView();
		loadDatas();


	}


	private void loadDatas() {
		RequestParams requestParams = new RequestParams();
		// Token and orderId fall back to empty strings when absent and are still sent.
		requestParams.put("token", preferences.getString("token",""));
		//需求订单
		requestParams.put("orderId",preferences.getString("orderId",""));
		// The stored type selects the endpoint: "0" sub-order, "1" main order, "2" scan order. Any
		// other value, including empty, sends no request, so the detail fields keep their layout
		// text. Request id 1 is the case onSuccessForObject handles.
		if (preferences.getString("type","").equals("0")){
		//获取子订单商品
		httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=order&m=subOrderDetailForWeixin", requestParams);
		} else if (preferences.getString("type","").equals("1")){

			httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=order&m=mainOrderDetailForWeixin", requestParams);
		}else if (preferences.getString("type","").equals("2")){
			httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=scan_order&m=scanOrderDetailForWeixin", requestParams);
		}
	}

	@Override
	public void onSuccessForObject(int httpType, int connectStatus, JSONObject result) {
		super.onSuccessForObject(httpType, connectStatus, result);
		Log.d("TAG",result.toString());
		// httpType echoes the id passed to httpRequestForObject; only 1 is issued in this class.
		switch (httpType){
			case 1:
				try {
					// Only status 200 fills the views, and the order is the first element of the
					// data array. A missing key or an empty array throws JSONException, which is
					// caught below, and the views keep their previous text.
					if (result.getInt("status")==200){
						JSONObject jsonObject=result.getJSONArray("data").getJSONObject(0);
						String totalPrice = "";
						String addTime = "";
						String coupon_price = "";
						// 根据接口的参数的不同获取到不同的值
						if (jsonObject.has("totalPrice")){
							 totalPrice = jsonObject.getString("totalPrice");
						}else if (jsonObject.has("orderPrice")){
							 totalPrice = jsonObject.getString("orderPrice");
						}

						if (jsonObject.has("addTime")){
							addTime = jsonObject.getString("addTime");
						}else if (jsonObject.has("createTime")){
							addTime = jsonObject.getString("createTime");
						}

						if (jsonObject.has("coupon_price")){
							coupon_price = jsonObject.getString("coupon_price");
						}else if (jsonObject.has("couponPrice")){
							coupon_price = jsonObject.getString("couponPrice");
						}

						total_price.setText(totalPrice);
						coupon_price_textview.setText(coupon_price);
							add_time_detail.setText(addTime);
						// The label comes from the stored pay_type; an unknown value leaves
						// pay_type_detail unchanged.
						String type = preferences.getString("pay_type","");
						if (type.equals("wx")) {
							pay_type_detail.setText("微信支付");
						}else if(type.equals("ali_pay")){
							pay_type_detail.setText("支付宝支付");
						}else if (type.equals("bank_pay")){
							pay_type_detail.setText("银联支付");
						}
						}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	private void initView() {
		pay_success_text = (TextView)findViewById(R.id.pay_success_text);
		coupon_price_textview = (TextView)findViewById(R.id.coupon_price_textview);
		pay_addtime_textview = (TextView)findViewById(R.id.pay_addtime_textview);
		add_time_detail = (TextView)findViewById(R.id.add_time_detail);
		pay_type_detail = (TextView)findViewById(R.id.pay_type_detail);
		total_price = (TextView) findViewById(R.id.total_price);
		pay_gotostore = (TextView)findViewById(R.id.pay_gotostore);
		pay_gotoorder = (TextView)findViewById(R.id.pay_gotoorder);
		skip_shop_car = (TextView)findViewById(R.id.skip_shop_car);
		toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		toolbar= (Toolbar) findViewById(R.id.toolbar);

		pay_gotostore.setOnClickListener(this);
		pay_gotoorder.setOnClickListener(this);
		skip_shop_car.setOnClickListener(this);

		// The header state comes from the stored flag, which is false when it was never saved, so
		// a fresh screen shows failure unless a success was saved.
		Boolean pay = preferences.getBoolean("pay_result",false);
		System.out.println("wx_result="+pay);
		if (pay==false){
			//失败
			toolbar_title.setText("支付失败");
			pay_addtime_textview.setText("下单时间");
			// Both branches give pay_gotostore and pay_gotoorder these same labels, which onClick
			// compares to choose where to go.
			pay_gotostore.setText("查看我的订单");
			pay_gotoorder. setText("去商城逛逛");
			pay_success_text.setText("支付失败");
			pay_success_text.setTextColor(Color.parseColor("#999999"));
			Drawable el = getResources().getDrawable( R.drawable.pay_grey);
			// setCompoundDrawables draws nothing without bounds, so the icon is sized to its
			// minimum dimensions first.
			el.setBounds( 0, 0 , el.getMinimumWidth(), el.getMinimumHeight());
			pay_success_text.setCompoundDrawables( el, null , null , null );

		}else {
			//成功
			toolbar_title.setText("支付成功");
			pay_addtime_textview.setText("下单时间");
			pay_gotostore.setText("查看我的订单");
			pay_gotoorder. setText("去商城逛逛");
			pay_success_text.setText("支付成功");
			pay_success_text.setTextColor(Color.parseColor("#559F34"));
			Drawable el = getResources().getDrawable( R.drawable.pay_green);
			el.setBounds( 0, 0 , el.getMinimumWidth(), el.getMinimumHeight());
			pay_success_text.setCompoundDrawables( el, null , null , null );

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when the activity is reused; the new Intent's response
		// is then delivered to onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("TAG", "onPayFinish, errCode = " + resp.errCode);
		// Views are rebound and order details requested again. Then, for a payment response, the
		// header follows errCode: 0 means paid, and any other code shows failure.
		initView();
		loadDatas();
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			System.out.println("wxCode="+resp.errCode);
			 if (resp.errCode == 0) {//代表已支付
				toolbar_title.setText("支付成功");
				pay_addtime_textview.setText("下单时间");
				pay_gotostore.setText("查看我的订单");
				pay_gotoorder. setText("去商城逛逛");
				pay_success_text.setText("支付成功");
				 pay_success_text.setTextColor(Color.parseColor("#559F34"));
				 Drawable el = getResources().getDrawable( R.drawable.pay_green);
				 el.setBounds( 0, 0 , el.getMinimumWidth(), el.getMinimumHeight());
				 pay_success_text.setCompoundDrawables( el, null , null , null );

			} else {
				toolbar_title.setText("支付失败");
				pay_addtime_textview.setText("下单时间");
				pay_gotostore.setText("查看我的订单");
				pay_gotoorder. setText("去商城逛逛");
				pay_success_text.setText("支付失败");
				pay_success_text.setTextColor(Color.parseColor("#999999"));
				Drawable el = getResources().getDrawable( R.drawable.pay_grey);
				el.setBounds( 0, 0 , el.getMinimumWidth(), el.getMinimumHeight());
				pay_success_text.setCompoundDrawables( el, null , null , null );


			}
			 // Saved after the header is set, so onBackPressed and a later initView read the same
			 // outcome; other response types leave the stored flag as it was.
			 SharedPreferenceUtil.savePayResult(this,resp.errCode==0);

		}
		// Posted for every response, of any type and outcome.
		EventBus.getDefault().post(new FinishPayEvent());
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()){
			case R.id.skip_shop_car:
				// Asks listeners to switch to home tab index 2; HomeActivity is then started and
				// this screen finished.
				Intent intent_broadcast = new Intent("switch_home_tab_action");
				intent_broadcast.putExtra("home_tab_index",2);
				sendBroadcast(intent_broadcast);
				intent = new Intent(this,HomeActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.pay_gotostore:
				// Routing follows the label text, not the view. With the labels set in initView
				// and onResp, this button opens the order list, and pay_gotoorder opens the shop.
				if (pay_gotostore.getText().equals("去商城逛逛")){
					Intent intent1 = new Intent(WXPayEntryActivity.this, HomeActivity.class);
					// CLEAR_TASK together with NEW_TASK empties the task, so HomeActivity becomes
					// its only activity.
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent1);
					finish();
				} else if (pay_gotostore.getText().equals("查看我的订单")){
					lookOrder();
				}
				break;
			case R.id.pay_gotoorder:
				if (pay_gotoorder.getText().equals("去商城逛逛")){
					Intent intent1 = new Intent(WXPayEntryActivity.this, HomeActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent1);
					finish();
				}else if (pay_gotoorder.getText().equals("查看我的订单")){
					lookOrder();
				}
				break;
			default:
				break;
		}
	}


	private void lookOrder() {
		//跳转到订单
		Intent intentOrder = new Intent(this, OrderManageActivity.class);
		//0为子订单
		//1为主订单
		//2为现金单
		if (preferences.getString("type","").equals("2")){
			intentOrder = new Intent(this, CashOrderManageActivity.class);
		}
		startActivity(intentOrder);
		WXPayEntryActivity.this.finish();
	}

	@Override
	public void onBackPressed() {
		Intent intent=null;
		String type = preferences.getString("type","");
		boolean payResult=SharedPreferenceUtil.getPayResult(this);
		// With no stored type, the default back handling runs.
		if (!TextUtils.isEmpty(type))
		{
			if (type.equals("2")){
				intent = new Intent(this, CashOrderManageActivity.class);
			}else{
				intent = new Intent(this, OrderManageActivity.class);
			}
		}
		if (intent!=null) {
			// "change" is 2 after a saved success and 1 otherwise. CLEAR_TOP returns to an
			// existing order screen in the task and drops the activities above it.
			intent.putExtra("change", payResult ? 2 : 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// The stored result is reset to false, so the next result screen starts from the
			// failure state until a new success is saved.
			SharedPreferenceUtil.savePayResult(this, false);
			WXPayEntryActivity.this.finish();
		} else {
			super.onBackPressed();
		}

	}
}
