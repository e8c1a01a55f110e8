/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code,
 * then goes on to ResetPassWordActivity with the phone and code as extras. Tapping the code button
 * checks the number locally, then asks the server whether it is registered. Only for a registered
 * number does it request a code and start the 60-second countdown that locks the button. Follow-up
 * requests go through httpRequestForObject, and their replies come back in onSuccessForObject
 * keyed by the tag passed; tag 2 carries the send-code reply. The next-step button checks only
 * that both fields are non-empty.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener,Urls.Logoin {

	private Activity activity;
	private Context context;
	private Button get_forget_password_Code;
	private TextView title;
	private ImageView titleLeft;
	private ClearEditText forgetPassWord_phone;
	private EditText verification_code;
	private Button resetPassword_nextStep;
	private String CodeVerify = "";
	private final int MOBILEVERIFY = 1001;
	private final int CODEVERIFY = 1002;
	private final int SENDCODE = 1003;
	private TimeCount time;
	private PopupWindow popWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        setTranslucentStatus();
		setContentView(R.layout.fogetpassword);
		// 60000 ms in total with a 1000 ms interval gives a 60-second countdown that calls onTick
		// about once a second.
		time = new TimeCount(60000, 1000);
		context = this;
		activity = this;
		initView();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from touching the button after the activity is destroyed.
		time.cancel();
		super.onDestroy();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.titleCeneter);
		title.setText("忘记密码");
		titleLeft = (ImageView) findViewById(R.id.title_left1_view);
		titleLeft.setOnClickListener(this);
		verification_code = (EditText) findViewById(R.id.verification_code);
		forgetPassWord_phone = (ClearEditText) findViewById(R.id.forget_password_phoneNum);
		verification_code = (EditText) findViewById(R.id.verification_code);
		resetPassword_nextStep = (Button) findViewById(R.id.resetPassword_nextStep);
		resetPassword_nextStep.setOnClickListener(this);
		get_forget_password_Code = (Button) findViewById(R.id.get_forget_password_Code);
		get_forget_password_Code.setOnClickListener(new Verification_Code_ButtonOnclickListener());
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, any open popWindow is closed and the button gets back its
			// label, background and clickability.
			if (popWindow != null) {
				if (popWindow.isShowing()) { // 隐藏窗口
					popWindow.dismiss();
				}
			}
			get_forget_password_Code.setText("发送验证码");
			get_forget_password_Code.setBackgroundResource(R.drawable.registershape);
			get_forget_password_Code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			get_forget_password_Code.setClickable(false);
			get_forget_password_Code.setTextColor(getResources().getColor(R.color.white));
			get_forget_password_Code.setBackgroundResource(R.drawable.countdownshape);
			// Integer division floors the seconds: with 42999 ms left the label shows 42.
			get_forget_password_Code.setText(millisUntilFinished / 1000 + "秒...重新发送");
		}

	}

	/**
	 * 验证用户账户是否存在
	 */
	private void UserAccountVerify() {
		// Both response callbacks below dismiss this dialog.
		showProgressDialog();
		RequestParams request = new RequestParams();
		request.put("phone", forgetPassWord_phone.getText().toString());
		AsyncHttpClient client = com.fennotra.afa.buyers.afa_buyers.base.CustomApplication.client;
		client.post("http://wap.shop.example/index.php?d=api130&c=user&m=checkPoneIsRegister", request, new JsonHttpResponseHandler() {
			public void onSuccess(org.json.JSONObject response) {
				super.onSuccess(response);
				dismissProgressDialog();
				try {
					int status = response.getInt("status");
					// Status 200 is reported as an unregistered number. On 202 the countdown
					// starts and a code is requested with type "1" under tag 2; any other status
					// does nothing.
					if (status == 200) {
						showToast(context, "该手机还没有注册");
					} else if (status == 202) {
						time.start();
						RequestParams request = new RequestParams();
						request.put("mobile", forgetPassWord_phone.getText().toString());
						request.put("type", "1");
						httpRequestForObject(2, "http://wap.shop.example/index.php?d=api130&c=common&m=sendMobileVerify", request);
					}
				} catch (JSONException e) {
					// Malformed JSON is only printed, and the dialog has already been dismissed.
					e.printStackTrace();
				}
			}

			public void onFailure(Throwable e, org.json.JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				dismissProgressDialog();
				showToast(context, "请检查网络");
			}
		});
	}

	@Override
	public void onSuccessForObject(int tag, int code, final JSONObject jsonobj) {
		super.onSuccessForObject(tag, code, jsonobj);
			switch (tag) {
			// Tag 1 asks for a code with type "2" under tag 2 when the status is 201; any other
			// status shows the server's msg.
			case 1:
				try {
					int statu = jsonobj.getInt("status");
					if (statu == 201) {
						RequestParams request = new RequestParams();
						request.put("mobile", forgetPassWord_phone.getText().toString());
						request.put("type", "2");
						httpRequestForObject(2, "http://wap.shop.example/index.php?d=api130&c=common&m=sendMobileVerify", request);
					} else {
						showToast(context, jsonobj.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					switch (jsonobj.getInt("status")) {
					// Status 200 starts the countdown and calls hideIM with the phone field; the
					// other listed codes only show a toast, and unlisted codes do nothing.
					case 200:
						time.start();
						hideIM(forgetPassWord_phone, activity);
						break;
					case 201:
						showToast(context, "手机号不能为空");
						break;
					case 202:
						showToast(context, "获取手机验证码失败");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					// Tag 3 only reports errors: 201 and 202 show toasts, and every other status
					// is ignored.
					switch (jsonobj.getInt("status")) {
					case 201:
						showToast(context, "验证码无效");
						break;
					case 202:
						showToast(context, "获取手机验证码失败");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.resetPassword_nextStep:
			// Only emptiness is checked here; neither the number format nor the code is validated
			// before moving on.
			if (checkdata()) {
				Intent registerIntent = new Intent(this, ResetPassWordActivity.class);
				// The keys mobile and mobileVerify carry the phone and the entered code to the
				// next screen.
				registerIntent.putExtra("mobile", forgetPassWord_phone.getText().toString());
				registerIntent.putExtra("mobileVerify", verification_code.getText().toString());
				startActivity(registerIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 数据检查
	 */
	private boolean checkdata() {
		if (TextUtils.isEmpty(forgetPassWord_phone.getText())) {
			showToast(context, "手机号码不能为空");
			return false;
		} else if (TextUtils.isEmpty(verification_code.getText())) {
			showToast(context, "验证码不能为空");
			return false;
		}
		return true;

	}

	/**
	 * 发送验证码
	 */
	public class Verification_Code_ButtonOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Empty input shakes the field and shows a toast, a malformed number only shows a
			// toast, and only a well-formed number goes to the server check.
			if (TextUtils.isEmpty(forgetPassWord_phone.getText())) {
				forgetPassWord_phone.setShakeAnimation();
				showToast(context, "手机号不能为空");
			} else if (!isMobileNO(forgetPassWord_phone.getText().toString())) { // 检查手机号码是否正确
				showToast(context, "请输入正确的手机号码");
			} else {
				UserAccountVerify();
			}
		}
	}

	@Override
	public boolean isMobileNO(String mobiles) {
		// Matches exactly 11 digits made of a 1, then 3, 4, 5, 7 or 8, then nine more digits:
		// 13900000000 matches, while 12900000000 and 1390000000 do not.
		Pattern p = Pattern.compile("^[1][34587][0-9]{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
}
