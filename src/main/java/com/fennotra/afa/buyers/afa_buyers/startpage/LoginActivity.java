/*
 * Handles sign-in by phone and password, or through QQ or WeChat. Phone login first validates the
 * fields and then sends the number to CheckPhonePresenter. A reply through onCheckPhoneResult ends
 * with a message, while a failure whose request id is 0x45 triggers the actual login. QQ and
 * WeChat each yield an openid and token, which OpenidIsBindPresenter checks. A bound account logs
 * in through onLoginResult, and an unbound one opens BindPhoneActivity. A successful login saves
 * the result, posts refresh events and closes the screen. WeChat replies and close requests arrive
 * as EventBus events.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.WxOpenIdResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CheckPhonePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.LoginPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.OpenidIsBindPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.WxOpenIdPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.startpage.entities.FinishEvent;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ClearEditText;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseWrapperActivity implements HttpView.CheckPhoneView, HttpView.LoginView,
        HttpView.OpenidIsBindView, HttpView.WxOpenIdView {
    private CheckPhonePresenter mCheckPhoneP;
    private LoginPresenter mLoginP;
    private OpenidIsBindPresenter mOpenIdIsBindP;
    private WxOpenIdPresenter mWxOpenIdP;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.username)
    ClearEditText mUsername;
    @Bind(R.id.password)
    EditText mPassword;

    @Override
    protected void loadLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.login);
    }

    @Override
    protected void initialize() {
        // Each presenter gets this activity as its view, so its results come back through the
        // HttpView callbacks below.
        mCheckPhoneP = new CheckPhonePresenter();
        mCheckPhoneP.setView(this);
        mLoginP = new LoginPresenter();
        mLoginP.setView(this);
        mOpenIdIsBindP = new OpenidIsBindPresenter();
        mOpenIdIsBindP.setView(this);
        mWxOpenIdP = new WxOpenIdPresenter();
        mWxOpenIdP.setView(this);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // Prefills the last saved phone and the password saved for that phone. The stored login
        // result is then cleared before any new one is saved.
        mUsername.setText(SharedPreferenceUtil.getPhone(mContext));
        mPassword.setText(SharedPreferenceUtil.getPassword(SharedPreferenceUtil.getPhone(mContext), mContext));
        SharedPreferenceUtil.clearLoginResult(mContext);
    }

    @Override
    protected void setListener() {
        mUsername.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear(String text) {
                // Clearing the phone also clears the password, because the prefilled password
                // belongs to the previous number.
                mPassword.setText("");
            }
        });
    }

    @Override
    public void onCheckPhoneResult() {
        // Reached when the phone check succeeds. No login is issued from here, so this path never
        // reaches mLoginP.login.
        dismissProgressDialog();
        CommonUtil.showToast(mContext, "账号不存在");
    }

    @Override
    public void onHttpFailure(long requestId, String code, String message) {
        dismissProgressDialog();
        // A failure of the request with id 0x45 is not shown to the user. This is the only place
        // mLoginP.login is called, with the current field values, so phone login continues from
        // here after the check sent by login().
        if (requestId == 0x45) {
            String phone = mUsername.getText().toString();
            String password = mPassword.getText().toString();
            mLoginP.login(phone, password);
        } else {
            // Other failures show the server's message. Code 201 also empties the password so it
            // must be typed again.
            if ("201".equals(code)) {
                mPassword.setText("");
            }
            CommonUtil.showToast(mContext, message);
        }
    }

    @Override
    public void onLoginResult(LoginResult result) {
        dismissProgressDialog();
        // Shared by phone, QQ and WeChat logins, since onOpenidIsBindResult forwards here.
        // Persists the result, tells other screens to refresh through two EventBus events, then
        // closes.
        SharedPreferenceUtil.saveLoginResult(mContext, result);
        EventBus.getDefault().post(new LoginRefreshEvent(true));
        EventBus.getDefault().post(new LoginEmEvent());
        finish();
    }

    @OnClick({R.id.register, R.id.login, R.id.forget_password, R.id.wx_login, R.id.qq_login})
    public void onClick(View view) {
        // All five bound views land here. Any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.register:
                Intent i = new Intent(mContext, RegisterActivity.class);
                startActivity(i);
                break;
            case R.id.login:
                login();
                break;
            case R.id.forget_password:
                i = new Intent(mContext, ForgetPassWordActivity.class);
                startActivity(i);
                break;
            case R.id.wx_login:
                wxLogin();
                break;
            case R.id.qq_login:
                qqLogin();
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = mUsername.getText().toString();
        String password = mPassword.getText().toString();
        // Checks run in order and stop at the first problem: empty phone, then malformed phone,
        // then empty password. Only when all pass is the dialog shown and the phone check sent.
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(mContext, "手机号码不能为空");
        } else if (!CommonUtil.isPhoneNumber(phone)) {
            CommonUtil.showToast(mContext, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(password)) {
            CommonUtil.showToast(mContext, "密码不能为空");
        } else {
            showProgressDialog();
            mCheckPhoneP.checkPhone(phone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 10100 is first passed to handleResultData. Every result,
        // including that one, is then passed to onActivityResultData, each time with a new
        // listener from getQQUiListener.
        if (requestCode == 10100) {
            Tencent.handleResultData(data, getQQUiListener());
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, getQQUiListener());
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void qqLogin() {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext());
        // SSO login needs the QQ client. Without it, a toast is shown and no dialog opens.
        if (tencent.isSupportSSOLogin(mContext)) {
            showProgressDialog();
            tencent.login(this, "get_simple_userinfo,add_topic", getQQUiListener());
        } else {
            CommonUtil.showToast(mContext, "未安装QQ客户端");
        }
    }

    @NonNull
    private IUiListener getQQUiListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o instanceof JSONObject) {
                    JSONObject jo = (JSONObject) o;
                    // A missing ret defaults to -1, so only an explicit ret of 0 continues. The
                    // openid and access_token then go to the bind check tagged "qq".
                    int ret = jo.optInt("ret", -1);
                    if (ret == 0) {
                        String openId = jo.optString("openid");
                        String token = jo.optString("access_token");
                        mOpenIdIsBindP.openidIsBind(openId, token, "qq", "0");
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                // Errors and cancellation only close the dialog.
                dismissProgressDialog();
            }

            @Override
            public void onCancel() {
                dismissProgressDialog();
            }
        };
    }

    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (api.isWXAppInstalled()) {
            showProgressDialog();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Appending the current time makes the state value differ on each request.
            req.state = "goodjob" + System.currentTimeMillis();
            // The WeChat reply does not return here. It reaches wxLoginSuccess as a BaseResp
            // event.
            api.sendReq(req);
        } else {
            CommonUtil.showToast(mContext, "未安装微信客户端");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginSuccess(BaseResp resp) {
        // Denied and cancelled both close the dialog. Other error codes leave it open until
        // onResume.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝
                dismissProgressDialog();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                dismissProgressDialog();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only responses whose getType() is 1 are treated as SendAuth.Resp, and an empty
                // code sends nothing further.
                if (resp.getType() == 1) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    if (!TextUtils.isEmpty(authResp.code)) {
                        mWxOpenIdP.getWxOpenId(authResp.code);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog left open by a QQ or WeChat attempt once the user returns to this
        // screen.
        dismissProgressDialog();
    }

    /**
     * Lets another screen close this one by posting a FinishEvent. The handler runs on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event) {
        finish();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onOpenidIsBindResult(LoginResult result) {
        onLoginResult(result);
    }

    @Override
    public void onNotBindOpenidResult(String openId, String token, String type) {
        dismissProgressDialog();
        skipBindPhone(openId, token, type);
    }

    private void skipBindPhone(String openId, String token, String type) {
        Intent i = new Intent(mContext, BindPhoneActivity.class);
        i.putExtra("open_id", openId);
        i.putExtra("other_platform_type", type);
        i.putExtra("other_platform_token", token);
        startActivity(i);
    }

    @Override
    public void onWxOpenIdResult(WxOpenIdResult wxOpenIdResult) {
        // A null result is ignored. Otherwise the WeChat openid and token enter the same bind
        // check as QQ, tagged "wx".
        if (wxOpenIdResult != null) {
            mOpenIdIsBindP.openidIsBind(wxOpenIdResult.getOpenId(), wxOpenIdResult.getToken(),
                    "wx", "0");
        }
    }
}
