/*
 * Collects feedback text and a contact phone number and validates them; when both are valid, it
 * only shows a thank-you toast and closes, and no request is sent in this code.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;

public class MemberFeedBackActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private ImageView leftImage;
	private TextView centerTextView;
	private EditText feedback_content;
	private EditText feedback_phone;
	private String phone;
	private TextView sumit_feedback;
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTranslucentStatus();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_feed_back);
		context = this;
		sp = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
		initView();
	}
	private void initView() {
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.titleCeneter);
		centerTextView.setText("意见反馈");
		feedback_content = (EditText) findViewById(R.id.feedback_content);
		feedback_phone = (EditText) findViewById(R.id.feekback_phone);
		sumit_feedback = (TextView) findViewById(R.id.sumit_feedback);
		sumit_feedback.setOnClickListener(this);
	}

	/**
	 * Checks the content, then whether a phone is present, then the phone format with isMobileNO
	 * on the trimmed text; the first failure shows its toast and returns false. Emptiness is
	 * tested untrimmed, so spaces alone pass the presence check and reach isMobileNO as an empty
	 * string.
	 */
	private boolean checkData() {
		boolean check = false;
		if(TextUtils.isEmpty(feedback_content.getText().toString())){
			showToast(context, "请填写您的宝贵意见");
		}else if(TextUtils.isEmpty(feedback_phone.getText().toString())){
			showToast(context, "请留下手机号码以便跟踪处理结果");
		}else if(!isMobileNO(feedback_phone.getText().toString().trim())){
			showToast(context, "请输入正确的手机号码");
		}else{
			check = true;
		}
		return check;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
		case R.id.sumit_feedback:
			// Finishing only after checkData passes keeps the screen open with the warning toast
			// when input is invalid.
			if(checkData()){
			showToast(context, "您的意见已提交，谢谢");
			finish();
			}
			break;
		default:
			break;
		}
		
	}
}
