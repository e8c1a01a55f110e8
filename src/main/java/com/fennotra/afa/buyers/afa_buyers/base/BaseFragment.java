/*
 * Gives fragments a shared lifecycle skeleton, an HTTP helper, a loading dialog and a Home-key
 * away timer, all sharing the "UserInfo" preferences. onCreate reads arguments, builds the login
 * presenter and arms the Home listener. onCreateView inflates the id set through setContentView,
 * and onViewCreated then runs the subclass hooks. Replies from httpRequestForObject pass through
 * handleResultCode before onSuccessForObject sees them, and a status 205 with a saved password
 * starts an automatic login whose result arrives in onLoginResult. The Home listener, onResume and
 * HomeTimeCount coordinate through the isDesk, onDeskTime and count_down preferences to report
 * type "1" or "2" through sendAppOperator.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.LoginPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.BaseView;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ProgressDialog;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement loadLayout and call setContentView there, because onCreateView
 * inflates whatever id that leaves in mResId; every other hook does nothing by default.
 */
public abstract class BaseFragment extends Fragment implements BaseView, HttpView.LoginView {

    private int mResId;
    private boolean mIsDestroy;
    /**
     * The host activity is captured in onCreate, and getContext and the dialog methods depend on
     * it, so none of them may run before onCreate.
     */
    public AppCompatActivity mContext;
    protected SharedPreferences preferences;
    private ProgressDialog loadingDialog;
    private LoginPresenter mLoginP;
    public String imei = "";
    /**
     * The Home listener starts this timer, and onResume cancels it when the user comes back within
     * 30 seconds.
     */
    public HomeTimeCount home_time;
    /**
     * Holds the Home-press time in seconds, reloaded from the onDeskTime preference before each
     * comparison.
     */
    public long lastStartTime = 0;
    public HomeListener mHomeWatcher;

    /**
     * Order matters here: mContext must be set before getContext is used for the device id, and
     * preferences and home_time must exist before registerHomeListener, whose callback reads both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (supportEventBus()) {
            EventBus.getDefault().register(this);
        }
        mContext = (AppCompatActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            getExtra(bundle);
        }
        preferences = mContext.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        mLoginP = new LoginPresenter();
        mLoginP.setView(this);
        //获取手机唯一ID
        imei = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        home_time = new HomeTimeCount(30 * 1000, 1000);//超过30秒算超时
        //监听Home键
        registerHomeListener();
    }

    /**
     * loadLayout runs first so the subclass can set mResId, then the layout is inflated without
     * attaching to container and the ButterKnife fields are bound to it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLayout();
        View layout = LayoutInflater.from(mContext).inflate(mResId, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    /**
     * Listeners are attached last, after the views are bound and processLogic has run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initialize();
        initialize(view);
        processLogic();
        setListener();
    }

    //在onResume里面判断锁屏计时时间，在30秒以类为正常操作，下班则发下班
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        //这个和锁屏的计时判断，如果小于30秒下班不发送但计时取消，如果大于就发送下班,并且取消计时
        boolean isDesk = preferences.getBoolean("isDesk", true);
        // isDesk is false only if Home was pressed since the last resume. It is reset to true at
        // once, so a later resume without a Home press skips the check below.
        preferences.edit().putBoolean("isDesk", true).commit();
        if (!isDesk) {//当出桌面时再回来会执行
            Date currentdate = new Date();// 系统当前时间
            lastStartTime = preferences.getLong("onDeskTime", 0);
            long now = currentdate.getTime() / 1000;
            // Re-arms the Home listener, which ignores presses while count_down is false.
            preferences.edit().putBoolean("count_down", true).commit();//是否在计时
            // Time is counted in whole seconds. Leaving at 1000 and returning at 1020 gives 20, so
            // the timer is cancelled and nothing is sent. Returning at 1045 gives 45, so type "1"
            // is sent.
            if ((now - lastStartTime) < 30) {
                preferences.edit().putBoolean("down_continue", false).commit();
                Log.d("back", "小于30秒回来不发送");
                home_time.cancel();
            } else {//大于30秒
                preferences.edit().putBoolean("down_continue", true).commit();
                sendAppOperator("1");
                Log.d("back", "大于30秒回来发送");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    protected abstract void loadLayout();

    /**
     * Return true to be registered with the default EventBus in onCreate and unregistered in
     * onDestroy.
     */
    protected boolean supportEventBus() {
        return false;
    }

    protected void getExtra(@NonNull Bundle bundle){}

    protected void initialize(){}

    protected void initialize(View view){}

    protected void processLogic(){}

    protected void setListener(){}

    public void setContentView(@LayoutRes int resId) {
        this.mResId = resId;
    }

    /**
     * Returns the application context, so toasts and intents built from getContext() are not tied
     * to the activity.
     */
    @Override
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    @Override
    public boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    public void onDestroy() {
        Log.d("fragment", "退出fragment");
        super.onDestroy();
        // The dialog is dismissed before mIsDestroy is set, because dismissProgressDialog does
        // nothing once that flag is true.
        dismissProgressDialog();
        mIsDestroy = true;
        mHomeWatcher.stopWatch();
        if (supportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // A stored isFinish of false is flipped back to true before type "2" is sent, so each
        // false value yields one report.
        boolean isFinish = preferences.getBoolean("isFinish", true);
        if (!isFinish) {
            preferences.edit().putBoolean("isFinish", true).commit();
            sendAppOperator("2");
            Log.d("DES", "销毁发送");
        }
    }

    /**
     * Adds the token when it is non-empty. The parsed reply goes to onSuccessForObject with the
     * caller's flag unless handleResultCode consumes it; a failure only closes the dialog.
     */
    public void httpRequestForObject(final int flag, String url, RequestParams params) {
        String token = preferences.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        CustomApplication.client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissProgressDialog();
                if (!handleResultCode(response)) {
                    super.onSuccess(statusCode, response);
                    onSuccessForObject(flag, statusCode, response);
                }
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                dismissProgressDialog();
                super.onFailure(e, errorResponse);
            }
        });
    }

    /**
     * Returns true only for status 205 with no saved password, after starting LoginActivity. Every
     * other case returns false, so the reply still reaches the subclass.
     */
    private boolean handleResultCode(JSONObject response) {
        try {
            if (response != null && response.has("status")) {
                int code = response.getInt("status");
                // msg is read before the code is checked. A reply that has a status but no msg
                // throws here, is caught below and ends in false.
                String msg = response.getString("msg");
                if (code == 205) {
                    // With a saved password, a 205 starts an automatic login with the saved phone
                    // and password, and its result comes back through onLoginResult.
                    if ((preferences.getString("password", "")).equals("")) {
                        Toast.makeText(getContext(), "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
                        Intent logoutIntent = new Intent(
                                getContext(),
                                LoginActivity.class);
                        startActivity(logoutIntent);
                        return true;
                    } else {
                        // 自动登录
                        mLoginP.login(
                                preferences.getString("phone", ""),
                                preferences.getString("password", ""));
                    }
                } else if (code != 200) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onHttpFailure(long unique, String flag, String error) {
        dismissProgressDialog();
        // -1 and -2 get no toast, which leaves them for subclass views; 205 and 2011 open the
        // login screen instead of a toast.
        if (!flag.equals("-1") && !flag.equals("-2") && !flag.equals("205") && !flag.equals("2011")) {
            CommonUtil.showToast(mContext, error);
        }
        if (flag.equals("205") || flag.equals("2011")) {
            // 跳到登录页面重新登录
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
        }
    }

    /**
     * flag is the value given to httpRequestForObject, so one fragment can tell its requests
     * apart.
     */
    public void onSuccessForObject(int flag, int statusCode, JSONObject response){}

    /**
     * The dialog is created lazily and shown only if it is not already showing, so repeated calls
     * keep a single dialog.
     */
    public void showProgressDialog() {
        if (!mIsDestroy) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(mContext, true);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (!mIsDestroy) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                // Dropping the reference makes the next showProgressDialog build a new dialog.
                loadingDialog = null;
            }
        }
    }

    public void showProgress(){}

    // 发送app操作状态接口
    public void sendAppOperator(String type) {
        // Type "1" is sent on returning after 30 or more seconds away. Type "2" is sent when the
        // away timer finishes, or on destroy when isFinish was false.
        RequestParams params = new RequestParams();
        params.put("token", preferences.getString("token", ""));
        params.put("type", type);
        params.put("imei", imei);
        params.put("channel", "android");
        params.put("model", Build.MODEL);
        // If the version lookup fails, the report is still posted, just without appVersion.
        try {
            params.put("appVersion", DeviceUtil.getAppVesionName(getContext()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CustomApplication.client.post("https://wap.shop.example/index.php?d=api130&c=common&m=appOperator",
                params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode,
                                          JSONObject response) {
                        super.onSuccess(statusCode, response);
                    }
                });
    }

    private void registerHomeListener() {
        mHomeWatcher = new HomeListener(getContext());
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                // 实现Home键效果
                boolean countDown = preferences.getBoolean("count_down", true);
                // Only the first Home press starts the timer and records the time. Later presses
                // do nothing until onResume sets count_down back to true.
                if (countDown) {
                    preferences.edit().putBoolean("count_down", false).commit();
                    home_time.start();
                    Date currentdate = new Date();// 系统当前时间
                    // 转换成时间戳存储起来
                    long nowTime = currentdate.getTime() / 1000;
                    // 存储出桌面的时间
                    preferences.edit().putLong("onDeskTime", nowTime).commit();
                    preferences.edit().putBoolean("isDesk", false).commit();
                }
            }

            @Override
            public void onHomeLongPressed() {
                Log.i("xsl", "0000000000000");
            }
        });
        mHomeWatcher.startWatch();
    }

    // 出桌面后的超时计时器
    class HomeTimeCount extends CountDownTimer {
        PopupWindow window;

        public HomeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Fires 30 seconds after a Home press unless onResume cancelled the timer. It reports "2"
         * only if isDesk is still false and at least 30 whole seconds have passed since
         * onDeskTime.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            Date currentdate = new Date();// 系统当前时间
            lastStartTime = preferences.getLong("onDeskTime", 0);
            long now = currentdate.getTime() / 1000;
            boolean downContinue = preferences.getBoolean("down_continue", true);
            boolean isDesk = preferences.getBoolean("isDesk", true);
            if (((now - lastStartTime) >= 30) && !isDesk) {//确保下班只发送一次
                sendAppOperator("2");
                Log.d("TimeOut", "超时发送");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }


    /**
     * Stores the result of the automatic login and posts LoginRefreshEvent and LoginEmEvent.
     */
    @Override
    public void onLoginResult(LoginResult loginResult) {
        dismissProgressDialog();
        SharedPreferenceUtil.saveLoginResult(getContext(), loginResult);
        EventBus.getDefault().post(new LoginRefreshEvent(true));
        EventBus.getDefault().post(new LoginEmEvent());
    }
}
