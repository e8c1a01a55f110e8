/*
 * Requests a WeChat prepay order for the order id passed in the launching intent, then hands the
 * server's payment fields to the WeChat app. onCreate creates the API handle, reads orderId and
 * calls createWXOrder at once, which posts the saved token and orderId under request flag 1. The
 * inherited request helper later calls onSuccessForObject, which matches that flag, reads the
 * first data record and sends a PayReq. The pay button does not pay: it shares a web page message
 * to a WeChat chat.
 */
package com.fennotra.afa.buyers.afa_buyers.wxpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayActivity extends BaseActivity {

	/**
	 * Registered with the app id in onCreate; sends both the share request and the payment
	 * request.
	 */
	private IWXAPI api;

	private Button payBtn;

	/**
	 * Filled from the first data record on a 200 status and copied into the PayReq.
	 */
	private String device_info;
	private String mch_id;
	private String nonce_str;
	private String prepay_id;
	private String sign;
	private String timeStamp;

	private String orderId;

	/**
	 * True picks the sub-order endpoint in createWXOrder, false the main-order one; onCreate
	 * always sets it true.
	 */
	private boolean isSub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxpay);
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);

		orderId = getIntent().getStringExtra("orderId");
		isSub = true;
		payBtn = (Button) findViewById(R.id.pay_btn);
		// The order request goes out as soon as the screen is created, before and independent of
		// any button tap.
		createWXOrder();
		payBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!api.isWXAppInstalled()){
					Toast.makeText(getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
				}else{
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = "http://baidu.com";
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "title";
					msg.description = "呵呵呵呵呵呵";
					Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.shadow);
					msg.setThumbImage(thumb);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The current time in milliseconds gives each share request its own
					// transaction tag.
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);
				}
			}
		});
	}

	private void createWXOrder(){
		RequestParams params = new RequestParams();
		params.put("token", this.preferences.getString("token", ""));
		params.put("orderId", orderId);
		Log.d("sss", "orderId=" + orderId);
		showToast(this, params.toString());

		// The dialog stays up until onSuccessForObject dismisses it.
		showProgressDialog();
		if(isSub){
			// Flag 1 is the value onSuccessForObject checks before parsing.
			httpRequestForObject(
					1,
					"https://api-test.example/index.php?d=api122&c=payorder&m=createSubWxPreparPay",
					params);
		}else{
			httpRequestForObject(
					1,
					"https://wap.example/index.php?d=api130&c=payorder&m=createMainWxPreparPay",
					params);
		}
	}

	@Override
	public void onSuccessForObject(int flag, int callNumber, JSONObject data) {
		super.onSuccessForObject(flag, callNumber, data);
		// Dismissed before any parsing, so the dialog also closes when the status is not 200 or
		// the JSON is malformed.
		dismissProgressDialog();
		Log.d("sss", data.toString());

		if(flag == 1){
			try {
				// Any other status ends here with no message shown.
				if(data.getInt("status")==200){
					// Only the first element is used; an empty array or a missing key throws
					// JSONException, which the catch below turns into a retry toast.
					JSONObject object = data.getJSONArray("data").getJSONObject(0);

					device_info = object.getString("device_info");
					mch_id = object.getString("mch_id");
					nonce_str = object.getString("nonce_str");
					prepay_id = object.getString("prepay_id");
					sign = object.getString("sign");
					timeStamp = object.getString("timeStamp");

					showToast(this, "startRequest"+sign);

					PayReq req = new PayReq();//PayReq就是第三方app要将参数传到微信支付后台客户端
					req.appId = "WX_APP_ID_PLACEHOLDER";
					req.partnerId = mch_id;
					req.prepayId = prepay_id;
					req.nonceStr = nonce_str;
					req.timeStamp = timeStamp;
					// appId and packageValue are fixed, while every other field, the sign
					// included, comes from the server, so no signature is computed here.
					req.packageValue = "Sign=WXPay";
					req.sign = sign;
					api.sendReq(req);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "订单创建失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
