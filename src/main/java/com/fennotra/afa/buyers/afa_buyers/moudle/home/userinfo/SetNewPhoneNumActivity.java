/*
 * First step of changing the account's phone number. It shows the stored old number from the
 * UserInfo preferences and checks the new number typed in. It then forwards the new number,
 * together with the oldPassword extra it was started with, to MemberChangePhoneSumitActivity. The
 * launching intent must carry extras, since onCreate reads them without a null check.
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
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;

public class SetNewPhoneNumActivity extends BaseActivity implements View.OnClickListener, Urls.Member {
    private TextView centerText;
    private ImageView leftImage;
    private Context context;
    private ClearEditText new_phone;
    private TextView nextStep;
    private String phone;
    private SharedPreferences sp;
    private String oldPhone = "";
    private String oldPassword = "";
    private TextView old_phone_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_info_set_phone);
        // Mode 0 is Context.MODE_PRIVATE. An absent phone entry shows as an empty string in the
        // tip.
        sp = getSharedPreferences("UserInfo", 0);
        oldPhone = sp.getString("phone", "");
        // getString returns null when the caller passed no oldPassword, and that null is forwarded
        // as is.
        oldPassword = getIntent().getExtras().getString("oldPassword");
        context = this;
        initView();
    }

    private void initView() {
        centerText = (TextView) findViewById(R.id.titleCeneter);
        centerText.setText("修改手机");
        old_phone_tip = (TextView) findViewById(R.id.old_phone_tip);
        old_phone_tip.setText("原手机号码：" + oldPhone);
        leftImage = (ImageView) findViewById(R.id.title_left1_view);
        leftImage.setOnClickListener(this);
        new_phone = (ClearEditText) findViewById(R.id.new_phoneNum);//手机号码
        nextStep = (TextView) findViewById(R.id.next_step);
        nextStep.setOnClickListener(this);
    }

    /**
     * 检验数据
     */
    private boolean checkData() {

        // Emptiness is tested on the trimmed text, but the format check below receives the
        // untrimmed text, so surrounding spaces reach isMobileNO.
        if (TextUtils.isEmpty(new_phone.getText().toString().trim())) {
            showToast(context, "请输入新手机号码");
            return false;
        } else {
            //检验新手机号码
            boolean check = isMobileNO(new_phone.getText().toString());
            if (!check) {
                showToast(context, "请输入正确的手机号码");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left1_view:
                finish();
                break;
            case R.id.next_step://下一步
                if (checkData()) {
                    Intent getCode = new Intent(this, MemberChangePhoneSumitActivity.class);
                    // The raw, untrimmed input is sent on. This screen is not finished, so Back
                    // from the next step returns here.
                    getCode.putExtra("new_phone", new_phone.getText().toString());
                    getCode.putExtra("oldPassword", oldPassword);
                    startActivity(getCode);
                }
                break;
        }
    }
}
