/*
 * Lets a user who signed in through wx or qq bind a phone number with an SMS code and finish
 * logging in. Commit first asks the server to validate the code. The validation result triggers a
 * profile request using the token and open id from the extras, and the profile result triggers the
 * platform login with the phone, code, nickname and avatar. The progress dialog shown at commit
 * stays up across this chain. It is dismissed on any failure, on a profile without usable data, or
 * on login success, which saves the result, posts refresh and finish events, and closes the
 * screen.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.OtherPlatformUserInfo;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.GetVcodePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.OtherPlatformLoginPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.OtherPlatformUserInfoPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.ValidateVcodePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.startpage.entities.FinishEvent;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.fennotra.afa.buyers.afa_buyers.views.TimeButton;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 绑定手机号
 */

public class BindPhoneActivity extends BaseWrapperActivity implements HttpView.OtherPlatformLoginView, HttpView.GetVcodeView, HttpView.ValidateVcodeView, HttpView.OtherPlatformUserInfoView {

  private OtherPlatformLoginPresenter mOtherPlatformLoginP;
  private GetVcodePresenter mGetVcodeP;
  private ValidateVcodePresenter mValidateVcodeP;
  private OtherPlatformUserInfoPresenter mUserInfoP;
  /**
   * Phone and code captured at commit, read back two server round trips later in
   * onOtherPlatformUserInfoResult.
   */
  private String mPendingPhone;
  private String mPendingVcode;
  @Bind(R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.note) TextView mNote;
  @Bind(R.id.phone) ClearEditText mPhone;
  @Bind(R.id.vcode) EditText mVcode;
  @Bind(R.id.get_vcode) TimeButton mTimeButton;

  String mOpenId;
  String mType;
  String mToken;

  /**
   * mType chooses both the note text and which profile request is made; an unknown value gives
   * neither.
   */
  @Override protected void getExtra(@NonNull Bundle bundle) {
    mOpenId = bundle.getString("open_id");
    mType = bundle.getString("other_platform_type");
    mToken = bundle.getString("other_platform_token");
  }

  @Override protected void loadLayout() {
    setTranslucentStatus();
    setContentView(R.layout.activity_bind_phone);
  }

  @Override protected void initialize() {
    mOtherPlatformLoginP = new OtherPlatformLoginPresenter();
    mOtherPlatformLoginP.setView(this);
    mGetVcodeP = new GetVcodePresenter();
    mGetVcodeP.setView(this);
    mValidateVcodeP = new ValidateVcodePresenter();
    mValidateVcodeP.setView(this);
    mUserInfoP = new OtherPlatformUserInfoPresenter();
    mUserInfoP.setView(this);
  }

  @Override protected void processLogic() {
    ToolbarUtil.configToolbar(mToolbar, mContext);
    if (!TextUtils.isEmpty(mType)) {
      switch (mType) {
        case "wx":
          mNote.setText(Html.fromHtml(getString(R.string.bind_phone_note, "微信")));
          break;
        case "qq":
          mNote.setText(Html.fromHtml(getString(R.string.bind_phone_note, "QQ")));
          break;
      }
    }
  }

  @OnClick({ R.id.get_vcode, R.id.commit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.get_vcode:
        getVcode();
        break;
      case R.id.commit:
        commit();
        break;
    }
  }

  /**
   * 获取验证码
   */
  private void getVcode() {
    String phone = mPhone.getText().toString();
    // validatePhone returns true when the number is invalid, so the code is requested only when it
    // returns false.
    boolean flag = validatePhone(phone);
    if (!flag) {
      showProgressDialog();
      mTimeButton.start();
      mGetVcodeP.sendVcode(phone, "2");
    }
  }

  /**
   * 提交手机号 和验证码
   */
  private void commit() {
    // The code is not checked locally, so an empty code still goes to the server for validation.
    String vcode = mVcode.getText().toString();
    String phone = mPhone.getText().toString();
    boolean flag = validatePhone(phone);
    if (!flag) {
      showProgressDialog();
      mPendingPhone = phone;
      mPendingVcode = vcode;
      mValidateVcodeP.validateVcode(phone, vcode);
    }
  }

  /**
   * 手机验证
   *
   * @param phone 手机号
   */
  private boolean validatePhone(String phone) {
    // Returns true after showing a toast for empty input or for input that
    // CommonUtil.isPhoneNumber rejects; only a valid number returns false.
    boolean flag;
    if (TextUtils.isEmpty(phone)) {
      flag = true;
      CommonUtil.showToast(mContext, "手机号码不能为空");
    } else if (!CommonUtil.isPhoneNumber(phone)) {
      flag = true;
      CommonUtil.showToast(mContext, "请输入正确的手机号码");
    } else {
      flag = false;
    }
    return flag;
  }

  @Override public void onOtherPlatformLoginResult(LoginResult loginResult) {
    dismissProgressDialog();
    SharedPreferenceUtil.saveLoginResult(mContext, loginResult);
    EventBus.getDefault().post(new LoginRefreshEvent(true));//通知首页中心刷新
    EventBus.getDefault().post(new LoginEmEvent());//通知消息中心取得会话列表
    // 关闭之前的登陆注册界面
    EventBus.getDefault().post(new FinishEvent());
    // 关闭自己
    finish();
  }

  @Override public void onGetVcodeResult() {
    dismissProgressDialog();
    CommonUtil.showToast(mContext, "验证码发送成功");
  }

  /**
   * The dialog is left up because the profile request continues the chain. If mType is neither wx
   * nor qq, no request starts and nothing here dismisses it.
   */
  @Override public void onValidateVcodeResult() {
    if (!TextUtils.isEmpty(mType)) {
      switch (mType) {
        case "wx":
          mUserInfoP.wxUserInfo(mToken, mOpenId);
          break;
        case "qq":
          mUserInfoP.qqUserInfo(mToken, mOpenId);
          break;
      }
    }
  }

  /**
   * One handler serves every view interface this class implements, so a failure reported at any
   * step closes the dialog and shows the server's message.
   */
  @Override public void onHttpFailure(long requestId, String code, String message) {
    dismissProgressDialog();
    CommonUtil.showToast(mContext, message);
  }

  @Override public void onOtherPlatformUserInfoResult(OtherPlatformUserInfo userInfo) {
    if (userInfo != null) {
      String nickName = null;
      String headImg = null;
      String type = userInfo.getType();
      // The type reported in the profile, not mType, decides which fields are read.
      switch (type) {
        case "wx":
          nickName = userInfo.getNickName();
          headImg = userInfo.getWxImgUrl();
          break;
        case "qq":
          nickName = userInfo.getNickName();
          // getQqImgUrl100 is preferred, and getQqImgUrl40 is used only when it is empty.
          headImg = userInfo.getQqImgUrl100();
          if (TextUtils.isEmpty(headImg)) {
            headImg = userInfo.getQqImgUrl40();
          }
          break;
      }
      // Login goes ahead only when both nickname and avatar are non-empty; otherwise control
      // reaches the dismiss below with no message shown.
      if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(headImg)) {
        // The values sent for validation are used, not whatever the fields hold now.
        String phone = mPendingPhone;
        String vcode = mPendingVcode;
        // A null saved phone counts as empty here, so it shows a toast and skips the login.
        boolean flag = validatePhone(phone);
        if (!flag) {
          mOtherPlatformLoginP.otherPlatformLogin(phone, vcode, mOpenId, nickName, headImg, mType, "0");
          // Returning keeps the dialog up while the login runs; onOtherPlatformLoginResult or
          // onHttpFailure dismisses it.
          return;
        }
      }
    }
    dismissProgressDialog();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mTimeButton.stop();
  }
}
