/*
 * First step of changing the phone number or the login password. It asks for the current password
 * and sends it with the stored token to a check endpoint. On a success status it forwards the same
 * trimmed password as the "oldPassword" extra to SetNewPhoneNumActivity or
 * ChangePassWordSumitActivity. The "type" intent extra picks both the title and the next screen.
 * Any other type value leaves the layout's title and opens nothing after a successful check.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.views.PassWordEditText;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 校验旧密码
 */
public class CheckOriginPassWord extends BaseActivity implements View.OnClickListener, Urls.Member {

	private TextView centerText;
	private ImageView leftImage;
	private SharedPreferences sp;
	/**
	 * onCreate replaces type with the intent extra, so the empty default does not last.
	 */
	private String type = "", token, openid, phone;

	private Context context;

	/**
	 *  输入原始密码
	 */
	private PassWordEditText original_password;
	private TextView nextStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTranslucentStatus();
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_setting_check_origin_password);
		sp = getSharedPreferences("UserInfo", 0);
		type = getIntent().getStringExtra("type");
		initView();
	}

	private void initView() {
		centerText = (TextView) findViewById(R.id.titleCeneter);
		// Only "changePhone" and "changePassWord" set a title.
		if (type.equals("changePhone"))
			centerText.setText("修改手机");
		else if (type.equals("changePassWord"))
			centerText.setText("修改登录密码");
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		original_password = (PassWordEditText) findViewById(R.id.origin_password);
		nextStep = (TextView) findViewById(R.id.next_step);
		nextStep.setOnClickListener(this);
	}
	
	// 数据核实
	private boolean checkData() {
		boolean correct = true;
		// The text is trimmed, so input made only of spaces counts as empty.
		if (TextUtils.isEmpty(original_password.getText().toString().trim())) {
			showToast(context, "请输入登录密码");
			correct = false;
		}
		return correct;
	}

	// 点击下一步,网络请求
	private static final String URL = "http://wap.shop.example/index.php?d=api130&c=user&m=checkOriginPassword";

	private void nextStep() {
		showProgressDialog();
		RequestParams request = new RequestParams();
		// The token is read from preferences at send time rather than cached in a field.
		request.put("token", sp.getString("token", ""));
		request.put("password", original_password.getText().toString().trim());
		// Flag 1 matches the case handled in onSuccessForObject.
		httpRequestForObject(1, URL, request);
	}

	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject result) {
		super.onSuccessForObject(flag, tag, result);
		if (tag == 200) {
			switch (flag) {
			case 1:
				try {
					if (result.getInt("status") == 200) {
						if (type.equals("changePhone")) {
							Intent intent = new Intent(context, SetNewPhoneNumActivity.class);
							// The password is read from the field again when the reply arrives, so
							// it is whatever the field holds at that moment.
							intent.putExtra("oldPassword", original_password.getText().toString().trim());
							startActivity(intent);
						} else if (type.equals("changePassWord")) {
							Intent changePassword = new Intent(context,
									ChangePassWordSumitActivity.class);
							changePassword.putExtra("oldPassword", original_password.getText().toString().trim());
							startActivity(changePassword);
						}
					} else {
						// Every non-200 status is shown as a wrong password, whatever the server's
						// message says.
						showToast(context, "密码错误");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step:
			// Empty input stops here, before any request is made.
			if (checkData())
				nextStep();
			break;
		case R.id.title_left1_view:
			finish();
			break;
		default:
			break;
		}

	}
}
