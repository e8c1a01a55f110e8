/*
 * Sets a new password for an account after its phone was verified. The phone and code arrive as
 * intent extras, check validates the two password fields, and onClick posts them as request 1.
 * onSuccessForObject maps the response status to a toast, or on 200 shows a success popup and
 * starts the TimeCount timer. When the timer ends it closes the popup, broadcasts a home tab
 * switch to index 5 and starts HomeActivity. onDestroy cancels the timer so that step does not run
 * after the screen is destroyed.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.views.PassWordEditText;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassWordActivity extends BaseActivity implements
		android.view.View.OnClickListener, Urls.Logoin {

	private ImageView leftImage;
	private TextView title;
	private PassWordEditText resetPassword;
	private PassWordEditText resetPasswordComfirm;
	private Button resetPasswordButton;
	private Context context;

	private Intent intent;
	private String mobile;
	private String mobileVerify;
	private PopupWindow popWindow;
	private TimeCount time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setTranslucentStatus();
		setContentView(R.layout.resetpassword);
		context = this;
		// 3000 ms total with 1000 ms ticks; only onFinish does work, so this acts as a
		// three-second delay.
		time = new TimeCount(3000, 1000);
		initView();
		intent = getIntent();
		mobile = intent.getExtras().getString("mobile").toString();
		mobileVerify = intent.getExtras().getString("mobileVerify").toString();
	}

	@Override
	protected void onDestroy() {
		time.cancel();
		super.onDestroy();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.titleCeneter);
		title.setText("设置密码");
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		resetPassword = (PassWordEditText) findViewById(R.id.resetpassword);
		resetPasswordComfirm = (PassWordEditText) findViewById(R.id.resetpassword_comfirm);

		resetPasswordButton = (Button) findViewById(R.id.resetPassWordButton);
		resetPasswordButton.setOnClickListener(this);
	}

	/**
	 * The order decides which message is shown: empty new, empty confirm, mismatch, then length.
	 * "abc" against "abd" reports a mismatch, while "1234567" in both fields passes the match and
	 * fails the 8-character minimum.
	 */
	private Boolean check() {

		if (TextUtils.isEmpty(resetPassword.getText())) {
			showToast(context, "新密码不能为空！");
			return false;
		}
		if (TextUtils.isEmpty(resetPasswordComfirm.getText())) {
			showToast(context, "请输入确认密码！");
			return false;
		}
		String password = resetPassword.getText().toString();
		String passwordComfirm = resetPasswordComfirm.getText().toString();

		if (!password.equals(passwordComfirm)) {
			showToast(context, "两次输入的密码不一致！");
			return false;
		}
		if (password.length() < 8) {
			showToast(context, "密码长度不能少于8位");
			return false;
		}
		return true;
	}

	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject jsonobj) {
		super.onSuccessForObject(flag, tag, jsonobj);
		// Closes the dialog opened in onClick before the status is parsed, so it is gone even when
		// parsing throws.
		dismissProgressDialog();
		int status = 0;
		switch (flag) {// 根据requestCode判断
		case 1:
			try {
				status = jsonobj.getInt("status");
				// Status values not listed here, such as 205, give no feedback and leave the form
				// as it is.
				switch (status) {
				case 200:
					popWindow = showPopwindow("修改成功", popWindow);
					time.start();// 3秒后跳转到主页
					break;
				case 201:

					showToast(context, "手机号码不能为空");
					break;
				case 202:
					showToast(context, "其他错误原因，请联系管理员");
					break;
				case 203:
					showToast(context, "新密码不能为空");
					break;
				case 204:
					showToast(context, "验证码无效，请重新获取");
					break;
				case 206:
					showToast(context, "用户不存在");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.resetPassWordButton:
			if (check()) {
				// The progress dialog shown here is closed at the top of onSuccessForObject.
				showProgressDialog();
				String url = "https://wap.shop.example/index.php?d=api130&c=user&m=forgetPassword";
				RequestParams request = new RequestParams();
				request.put("phone", mobile);
				request.put("code", mobileVerify);
				request.put("newPassword", resetPassword.getText().toString());
				request.put("rePassword", resetPasswordComfirm.getText()
						.toString());
				httpRequestForObject(1, url, request);
			}

			break;
		default:
			break;
		}
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// popWindow is only set once a 200 response shows it, hence the null check.
			if (popWindow != null)
				popWindow.dismiss();
			// The broadcast asks for home tab index 5 ahead of starting HomeActivity.
			Intent i = new Intent("switch_home_tab_action");
			i.putExtra("home_tab_index", 5);
			sendBroadcast(i);

			Intent intent = new Intent(ResetPassWordActivity.this,
					HomeActivity.class);
			startActivity(intent);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
