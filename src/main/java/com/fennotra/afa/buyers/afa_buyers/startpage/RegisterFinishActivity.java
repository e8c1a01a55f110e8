/*
 * Final registration step: takes the phone and verified code passed in as extras, collects
 * nickname, password and an optional recommend code, and posts them as request 1.
 * onSuccessForObject handles that response. On status 200 it saves the returned session to the
 * UserInfo preferences, marks the user logged in, and opens either the home screen or a coupon web
 * page before finishing. Any other status shows the server's msg. onClick is the single listener
 * for the back icon, fast-login link, recommend toggle and submit button.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.fennotra.afa.buyers.afa_buyers.views.PassWordEditText;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFinishActivity extends BaseActivity implements
		View.OnClickListener, Urls.Logoin {

	private ImageView leftImageV1;
	private TextView title;
	private ClearEditText register_nickName;
	private EditText recommend_num;
	private PassWordEditText register_password;
	private Button finish_register_button;
	private TextView fastLogin;

	private Intent intent;
	private RelativeLayout recommend_layout;
	/**
	 * Empty unless the matching extra was supplied; sent unchanged as phone and code in the
	 * register request.
	 */
	private String mobile = "";
	private String code = "";
	private Context context;
	private SharedPreferences sharedPreferences;

	private String regist_finish_url = "";

	private TextView recommend_text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		setTranslucentStatus();
		setContentView(R.layout.register_finish);
		sharedPreferences = this.getSharedPreferences("UserInfo",
				Context.MODE_PRIVATE);
		intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("mobile"))
				mobile = intent.getExtras().getString("mobile");
			if (intent.hasExtra("mobileVerify"))
				code = intent.getExtras().getString("mobileVerify");
		}

		init();
	}

	public void init() {
		title = (TextView) findViewById(R.id.titleCeneter);
		title.setText(R.string.fast_registration);
		register_nickName = (ClearEditText) findViewById(R.id.register_nickName);

		// 密码输入框
		register_password = (PassWordEditText) findViewById(R.id.register_password);
		finish_register_button = (Button) findViewById(R.id.finish_register_button);
		finish_register_button.setOnClickListener(this);

		// 快速登陆跳转到登陆界面
		fastLogin = (TextView) findViewById(R.id.fast_login);
		fastLogin.setOnClickListener(this);

		leftImageV1 = (ImageView) findViewById(R.id.title_left1_view);
		leftImageV1.setOnClickListener(this);

		// 推荐
		recommend_layout = (RelativeLayout) findViewById(R.id.recommend_layout);
		// 推荐码
		recommend_num = (EditText) findViewById(R.id.recommend_num);
		// 点击展开推荐码输入框
		recommend_text = (TextView) findViewById(R.id.recommend_text);
		recommend_text.setOnClickListener(this);
	}

	/**
	 * Checks in order that the trimmed nickname is not blank, the password is not empty, and the
	 * password has at least 8 characters. The password is not trimmed, so "1234567 " with a
	 * trailing space counts as 8 and passes. Each failure shows its toast and stops the submit.
	 */
	public Boolean check() {
		if (TextUtils.isEmpty(register_nickName.getText().toString().trim())) {
			Toast.makeText(this, R.string.username_need, Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (TextUtils.isEmpty(register_password.getText())) {
			Toast.makeText(this, R.string.password_need, Toast.LENGTH_SHORT)
					.show();
			return false;
		} else if (register_password.getText().length() < 8) {
			Toast.makeText(this, R.string.password_length, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject jsonobj) {
		super.onSuccessForObject(flag, tag, jsonobj);
		int status = 0;
		// Flag 1 is the request code given with the register post in onClick.
		switch (flag) {// 根据requestCode判断
		case 1:
			try {
				status = jsonobj.getInt("status");
				if (status == 200) {
					// token, openid and nickName are read with getString, which throws when a key
					// is missing. That happens before the editor is opened, so nothing is saved
					// and the JSONException is only printed. The other fields use optString and
					// fall back to an empty string.
					JSONObject data = jsonobj.getJSONObject("data");
					String token = data.getString("token").toString();
					String userId = data.getString("openid");
					String nickName = data.getString("nickName").toString();

					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("token", token);
					editor.putString("openid", userId);
					editor.putString("nickName", nickName);
					editor.putString("phone", mobile);
					editor.putString("headimgUrl", data.optString("headimgUrl"));
					editor.putString("imAccount", data.optString("imAccount"));
					editor.putString("imPassword",
							data.optString("imPassword"));
					editor.putBoolean("isLogin", true);
					editor.commit();

					// createTime is stored in a separate edit and commit, and only when the
					// response carries it.
					if (data.has("createTime")) {
						sharedPreferences.edit()
								.putString("createTime",
										data.getString("createTime")).commit();
					}

					String hasCouponActivity = data
							.optString("couponActivityStatus");
					String couponActivityTitle = data
							.optString("couponActivityTitle");
					String couponActivityUrl = data
							.optString("couponActivityUrl");
					// Any value other than "1", including a missing field read as "", takes the
					// home path: a broadcast asks for home tab index 1 and HomeActivity is
					// started.
					if (!"1".equals(hasCouponActivity)) {
						Intent i = new Intent("switch_home_tab_action");
						i.putExtra("home_tab_index", 1);
						sendBroadcast(i);

						Intent i2 = new Intent(getContext(), HomeActivity.class);
						startActivity(i2);
					} else {// 跳转有优惠券提示的界面
						Intent i2 = new Intent(getContext(),
								WebViewActivity.class);
						i2.putExtra("webview_url", couponActivityUrl);
						i2.putExtra("web_view_title", couponActivityTitle);
						startActivity(i2);
					}
					// Finishes on both success paths so back does not return to the completed
					// form.
					finish();
				} else {
					String msg = jsonobj.getString("msg").toString();
					showToast(context, msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View view) {
		Intent fastLoginItent;
		switch (view.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.fast_login:
			// 快速登录
			fastLoginItent = new Intent(this, LoginActivity.class);
			startActivity(fastLoginItent);
			finish();
			break;
		case R.id.recommend_text:
			// Reveals the recommend-code row and hides the link that opened it.
			recommend_layout.setVisibility(View.VISIBLE);
			recommend_text.setVisibility(View.GONE);
			break;
		case R.id.finish_register_button:
			if (check()) {
				RequestParams request = new RequestParams();
				request.put("phone", mobile);
				request.put("password", register_password.getText().toString());
				request.put("code", code);
				request.put("nickName", register_nickName.getText().toString());
				// shareSn is only added when a recommend code was typed, so an empty box sends no
				// such parameter.
				if (!TextUtils.isEmpty(recommend_num.getText())) {
					request.put("shareSn", recommend_num.getText().toString());
				}
				String url = "https://wap.shop.example/index.php?d=api130&c=user&m=register";
				httpRequestForObjectNoToken(1, url, request);
			}
			break;
		default:
			break;
		}
	}

}
