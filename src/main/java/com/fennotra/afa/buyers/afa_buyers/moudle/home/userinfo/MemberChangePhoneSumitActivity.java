/*
 * Completes a phone-number change whose new number and already-verified old password arrive as
 * intent extras. Tapping the code button posts the new number under request flag 1, and only a
 * reply with status 200 starts a 60-second countdown that keeps the button locked. Submitting runs
 * checkData and then posts the token, old password, new number and code under flag 2. A successful
 * change blanks the stored session fields, broadcasts a home-tab switch and returns to
 * HomeActivity, and onDestroy cancels the countdown.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.views.PassWordEditText;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class MemberChangePhoneSumitActivity extends BaseActivity implements
		View.OnClickListener, Urls.Member, Urls.Logoin{
	private Context context;
	private PopupWindow popWindow; 
	private PassWordEditText original_password;
	private Button sumit_change;
	private Button get_code;
	private EditText verification_code;
	private ImageView leftImage;
	private TextView centerText;
	/**
	 * Created in onCreate but started only from the flag-1 success branch, so the button stays
	 * usable until the server confirms a code was sent.
	 */
	private TimeCount time;
	/**
	 * Both start empty and are replaced from the intent extras in onCreate; checkData and getCode
	 * treat an empty value as missing input.
	 */
	private String new_phone = "";
	private String oldPassword = "";
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTranslucentStatus();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_getcode);
		sp = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
		new_phone = this.getIntent().getExtras().getString("new_phone");
		oldPassword = this.getIntent().getExtras().getString("oldPassword");
		context = this;
		// 60000 ms in 1000 ms steps: onTick fires about once a second with the remaining time, and
		// onFinish restores the button after one minute.
		time = new TimeCount(60000, 1000);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Stops a running countdown so its callbacks no longer touch the button once the activity
		// is gone.
		time.cancel();
		super.onDestroy();
	}

	private void initView() {
		centerText = (TextView) findViewById(R.id.titleCeneter);
		centerText.setText("修改手机");
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		original_password = (PassWordEditText) findViewById(R.id.origin_password);
		sumit_change = (Button) findViewById(R.id.sumit_change);
		sumit_change.setOnClickListener(this);
		get_code = (Button) findViewById(R.id.get_code);
		get_code.setOnClickListener(this);
		verification_code = (EditText) findViewById(R.id.verification_code);
	}


	/**
	 * Checks the new number, the old password and then the typed code, in that order; the first
	 * empty one shows its toast and returns false, so changePhone runs only when all three are
	 * present.
	 */
	private boolean checkData() {
		boolean check = false;
		if(new_phone.equals("")){
			showToast(context, "请输入新手机号码");
		}else if(oldPassword.equals("")){
			showToast(context,"请先验证旧密码");
		}else if (TextUtils.isEmpty(verification_code.getText().toString())) {
			showToast(context, "请输入验证码");
		}else{
			check = true;
		}
		return check;
	}
	private void getCode(){
		showProgressDialog();
		RequestParams request = new RequestParams();
		if(new_phone.equals("")){
			showToast(context, "请输入新手机号码");
		}else{
			request.put("mobile", new_phone);
			// Type "3" is sent with the number; the reply comes back through onSuccessForObject as
			// flag 1.
			request.put("type", "3");
			httpRequestForObject(1,"https://wap.mall.example/index.php?d=api130&c=common&m=sendMobileVerify",request);
		}
	}
	private void changePhone(){
		showProgressDialog();
		RequestParams request = new RequestParams();
		request.put("token", sp.getString("token", ""));
		request.put("oldPassword",oldPassword);
		request.put("newPhone", new_phone);
		request.put("code", verification_code.getText().toString());
		httpRequestForObject(2,"https://wap.mall.example/index.php?d=api130&c=user&m=changePhone",request);
	}

	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject result) {
		super.onSuccessForObject(flag, tag, result);
		dismissProgressDialog();
		switch (flag) {
		case 1:
			if(tag == 200){
				try {
					if(result.getInt("status") == 200){//验证码发送成功
						time.start();
					}else{
						showToast(context, result.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			// optInt yields 0 when status is absent, so such a reply goes to the message branch
			// instead of throwing.
			if(tag == 200 && result.optInt("status") == 200){
				showToast(context, "修改手机号码成功");
				//提交参数成功后
				SharedPreferences.Editor editor1 = sp.edit();
				// After these blanks, later reads of these keys get empty strings, so changePhone,
				// for example, would send an empty token.
				editor1.putString("token", "");
				editor1.putString("openid", "");
				editor1.putString("headimgUrl", "");
				editor1.putString("createTime", "");
				editor1.putString("nickName", "");
				editor1.commit();
				editor1.commit();
				Intent refreshIntent = new Intent("switch_home_tab_action");
				// Index 5 travels as the home_tab_index extra on the switch_home_tab_action
				// broadcast, for whatever receiver is registered for that action.
				refreshIntent.putExtra("home_tab_index", 5);
				sendBroadcast(refreshIntent);
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				finish();
			} else if (tag == 200) {
				showToast(context, result.optString("msg"));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.get_code:
			getCode();
			break;
		case R.id.sumit_change:
			if (checkData()) {
				changePhone();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * An inner class so the callbacks can reach get_code: onTick disables the button and shows the
	 * countdown, and onFinish restores its text, background and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			if (popWindow != null && popWindow.isShowing()) {
				popWindow.dismiss();
			}
			get_code.setText("发送验证码");
			get_code.setBackgroundResource(R.drawable.registershape);
			get_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			get_code.setClickable(false);
			get_code.setTextColor(getResources().getColor(R.color.white));
			get_code.setBackgroundResource(R.drawable.countdownshape);
			// Integer division floors the seconds: 59500 ms remaining shows 59.
			get_code.setText(millisUntilFinished / 1000 + "秒...重新发送");
		}
	}
}
