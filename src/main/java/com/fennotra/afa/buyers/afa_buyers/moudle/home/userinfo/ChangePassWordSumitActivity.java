/*
 * Second step of a password change. It takes the old password handed over by the checking screen
 * and checks that the two new entries are filled in, match and are 6 to 15 characters long. It
 * then posts the token, both new entries and the old password through BaseActivity's
 * httpRequestForObject, and the reply comes back in onSuccessForObject under the same flag. On a
 * success status it clears the stored login fields, posts a LoginRefreshEvent, broadcasts a switch
 * to home tab 5 and opens HomeActivity, so the user ends up signed out.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePassWordSumitActivity extends BaseActivity implements View.OnClickListener, Urls.Member {

	private Activity activity;
	private Context context;

	private SharedPreferences sp;
	private String token, openid;
	private ImageView leftImage;
	private TextView centerTextView;
	private EditText new_password, confirm_password;
	private TextView save_button;
	
	/**
	 * Empty by default, so the request still carries the field when the screen is opened without
	 * the extra.
	 */
	private String oldPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTranslucentStatus();
		super.onCreate(savedInstanceState);
		activity = this;
		context = activity;
		setContentView(R.layout.change_pass_word_sumit);
		// Mode 0 is MODE_PRIVATE, and this same "UserInfo" file is cleared on success. The token
		// is read once here, so a token changed while this screen is open is not seen.
		sp = getSharedPreferences("UserInfo", 0);
		token = sp.getString("token", "");
		openid = sp.getString("openid", "");
		if (null != getIntent() && getIntent().hasExtra("oldPassword")) {
			oldPassword = getIntent().getExtras().getString("oldPassword");
		}
		initView();
	}

	// 初始话视图
	private void initView() {
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.titleCeneter);
		centerTextView.setText(R.string.change_password);
		new_password = (EditText) findViewById(R.id.new_password);
		confirm_password = (EditText) findViewById(R.id.confirm_password);
		save_button = (TextView) findViewById(R.id.save_button);
		save_button.setOnClickListener(this);
	}

	/**
	 * Checks run in order and stop at the first failure, showing one toast. The length check
	 * counts the raw field text, so "abc12" (5 characters) is rejected and "abc123" (6) passes.
	 */
	private boolean checkData() {
		boolean flag = false;
		// 核实密码
		if (TextUtils.isEmpty(new_password.getText())) {
			showToast(context, "新密码不能为空");
		} else if (TextUtils.isEmpty(confirm_password.getText())) {
			showToast(context, "确认密码不能为空");
		} else if (!new_password.getText().toString()
				.equals(confirm_password.getText().toString())) {
			showToast(context, "两次输入的密码不一致");
		} else {
			if (new_password.getText().length() >= 6
					&& new_password.getText().length() <= 15) {
				flag = true;
			} else {
				showToast(context, "请输入长度为6-15位字符的新密码");
			}
		}
		return flag;
	}

	// 网络请求,修改密码提交
	private static final String CHANGE_PASSWORD = "http://wap.shop.example/index.php?d=api130&c=user&m=changePassword";

	private void changePassword() {
		showProgressDialog();
		RequestParams request = new RequestParams();
		request.put("token", token);
		// Both new entries are trimmed before sending; checkData compared the untrimmed text.
		request.put("newPassword", new_password.getText().toString().trim());
		request.put("rePassword", confirm_password.getText().toString().trim());
		request.put("oldPassword", oldPassword);
		// Flag 1 is how onSuccessForObject recognises this reply.
		httpRequestForObject(1, CHANGE_PASSWORD, request);
	}

	@Override
	public void onSuccessForObject(int flag, int tag, JSONObject result) {
		super.onSuccessForObject(flag, tag, result);
		dismissProgressDialog();
		// Only a tag of 200 is handled. The JSON "status" field is checked separately below for
		// the server's own verdict.
		if (tag == 200) {
			switch (flag) {
			case 1:
				try {
					if (result.getInt("status") == 200) {
						// Emptying the token and profile fields signs the user out locally. commit
						// writes synchronously, so the values are gone before HomeActivity starts.
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("token", "");
						editor.putString("openid", "");
						editor.putString("headimgUrl", "");
						editor.putString("createTime", "");
						editor.putString("nickName", "");
						editor.commit();
						CommonUtil.showToast(getContext(), "修改密码成功");
						// Listeners hear about the login change and the tab-5 switch before
						// HomeActivity is started and this screen finishes.
						EventBus.getDefault().post(new LoginRefreshEvent());
						Intent i = new Intent("switch_home_tab_action");
						i.putExtra("home_tab_index", 5);
						sendBroadcast(i);
						Intent i1 = new Intent(this, HomeActivity.class);
						startActivity(i1);
						finish();
					} else {
						// If the reply has no "msg", a default failure text is shown.
						CommonUtil.showToast(getContext(), result.optString("msg", "修改密码失败"));
					}

				} catch (Exception e) {
					// A reply without "status" ends here and is only logged. The progress dialog
					// was already dismissed above.
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.save_button:
			// The request and its progress dialog start only when checkData passes.
			if (checkData())
				changePassword();
			break;
		default:
			break;
		}
	}

}
