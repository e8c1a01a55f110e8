/*
 * Drives the first registration step: the user enters a phone number, requests an SMS code, then
 * submits the code. A get-code click checks the number locally and asks CheckPhonePresenter about
 * it. On that result a confirm dialog opens, and its positive button starts the countdown and asks
 * GetVcodePresenter to send the SMS. A register click checks the number, remembers phone and code,
 * and asks ValidateVcodePresenter, whose passing result opens RegisterFinishActivity with both
 * values. Each presenter reports back through the HttpView callbacks implemented here, and errors
 * go to onHttpFailure.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CheckPhonePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetVcodePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ValidateVcodePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.fennotra.afa.buyers.afa_buyers.views.TimeButton;

public class RegisterActivity extends BaseWrapperActivity implements HttpView.GetVcodeView,HttpView.ValidateVcodeView,HttpView.CheckPhoneView{

    @Bind(R.id.get_vcode)
    TimeButton mTimeButton;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.phone)
    ClearEditText mVPhone;
    @Bind(R.id.vcode)
    EditText mVcode;
    /**
     * These are created in initialize and pointed at this activity, so the click paths only work
     * once initialize has run.
     */
    private GetVcodePresenter mGetVcodeP;
    private ValidateVcodePresenter mValidateVcodeP;
    private CheckPhonePresenter mCheckPhoneP;
    /**
     * Set in register just before validation is sent and read in onValidateVcodeResult; they stay
     * null until a register click passes the phone check.
     */
    private String mPendingPhone;
    private String mPendingVcode;
    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.register);
    }

    @Override
    protected void initialize() {
        mGetVcodeP = new GetVcodePresenter();
        mGetVcodeP.setView(this);
        mValidateVcodeP = new ValidateVcodePresenter();
        mValidateVcodeP.setView(this);
        mCheckPhoneP = new CheckPhonePresenter();
        mCheckPhoneP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
    }

    @OnClick({R.id.get_vcode, R.id.register, R.id.fast_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_vcode:// 获取验证码
                getVcode();
                break;
            case R.id.register:
                register();
                break;
            case R.id.fast_login:
                // CLEAR_TOP reuses a LoginActivity already in the task and drops the screens above
                // it; this screen then finishes itself.
                Intent i = new Intent(mContext, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void onHttpFailure(long requestId, String code, String message) {
        dismissProgressDialog();
        CommonUtil.showToast(mContext, message);
    }

    /**
     * 注册
     */
    private void register(){
        final String phone = mVPhone.getText().toString();
        final String vcode = mVcode.getText().toString();
        // validatePhone returns false for a usable number, so the request only goes out then; the
        // code field is sent exactly as typed.
        if(!validatePhone(phone)){
            showProgressDialog();
            mPendingPhone = phone;
            mPendingVcode = vcode;
            mValidateVcodeP.validateVcode(phone,vcode);
        }
    }
    /**
     * 获取验证码
     */
    public void getVcode() {
        final String phone = mVPhone.getText().toString();
        if(!validatePhone(phone)){
            showProgressDialog();
            mCheckPhoneP.checkPhone(phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code-button countdown started from the confirm dialog so it does not keep
        // running after the screen is gone.
        mTimeButton.stop();
    }

    /**
     * 校验手机号
     * @param phone 手机号
     * @return 手机号为空或格式不正确时返回true
     */
    private boolean validatePhone(String phone) {
        // Each failing case shows its own toast before returning true, and an empty field is
        // reported as empty rather than as malformed.
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(mContext,"手机号码不能为空");
        } else if (!CommonUtil.isPhoneNumber(phone)) {
            CommonUtil.showToast(mContext , "请输入正确的手机号码");
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void onGetVcodeResult() {
        dismissProgressDialog();
        CommonUtil.showToast(mContext,"验证码发送成功");
    }

    @Override
    public void onValidateVcodeResult() {
        dismissProgressDialog();
        // The values sent for validation are forwarded, not whatever the fields hold now.
        final String phone = mPendingPhone;
        String vcode = mPendingVcode;
        Intent i = new Intent(mContext,RegisterFinishActivity.class);
        i.putExtra("mobile", phone);
        i.putExtra("mobileVerify", vcode);
        startActivity(i);
    }

    @Override
    public void onCheckPhoneResult() {
        // Reads the field again instead of reusing the number checked in getVcode, so the dialog
        // shows and sends what the field holds now.
        final String phone = mVPhone.getText().toString();
        if (!validatePhone(phone)) {
            AlertDialogFragment.getInstance()
                    .setTitle("将发送验证码短信到手机").setTitleColor(R.color.first_color_text)
                    .setTitleTextSize(15)
                    .setContent(phone)
                    .setContentTextSize(14)
                    .setWidthPercent(0.8f)
                    .setContentColor(R.color.first_color_text)
                    .setCancelText("取消").setPositiveText("确定")
                    .cancelEventEnable(true)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The progress dialog shown by getVcode stays up while this dialog is
                            // open. The cancel branch closes it; after a send, onGetVcodeResult or
                            // onHttpFailure closes it.
                            switch (v.getId()){
                                case R.id.positive:
                                    mTimeButton.start();
                                    mGetVcodeP.sendVcode(phone,"2");
                                    break;
                                case R.id.cancel:
                                    dismissProgressDialog();
                                    break;
                            }
                        }
                    })
                    .show(getSupportFragmentManager(),"dialog");
        }
    }
}
