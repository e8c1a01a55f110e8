/*
 * Base activity that runs subclass hooks in a fixed order from onCreate and can register with
 * EventBus. It tracks stopped and destroyed state and reacts to HTTP failure codes with a toast or
 * a jump to the login screen.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.BaseView;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWrapperActivity extends BaseActivity implements BaseView {

    protected AppCompatActivity mContext;
    private boolean mIsDestroy;
    private boolean mIsStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The isRegistered check keeps the same instance from being registered twice.
        if (supportEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // loadLayout must set the content view before ButterKnife.bind, which looks up the
        // annotated views in it.
        loadLayout();
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            getExtra(bundle);
        }
        // Order: extras, initialize, processLogic with the saved state, processLogic without it,
        // then setListener.
        initialize();
        processLogic(savedInstanceState);
        processLogic();
        setListener();
    }

    protected abstract void loadLayout();

    protected void processLogic(Bundle savedInstanceState) {
    }

    protected boolean supportEventBus() {
        return false;
    }

    protected void getExtra(@NonNull Bundle bundle) {
    }

    protected void initialize() {
    }

    protected void processLogic() {
    }

    protected void setListener() {
    }

    @Override
    public boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onHttpFailure(long unique, String flag, String error) {
        dismissProgressDialog();
        // -1 and -2 get no toast; 205 and 2011 open LoginActivity instead.
        if (!flag.equals("-1") && !flag.equals("-2") && !flag.equals("205") && !flag.equals("2011")) {
            CommonUtil.showToast(mContext, error);
        }
        if (flag.equals("205") || flag.equals("2011")) {
            // 跳到登录页面重新登录
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);

            UUID.randomUUID();
        }
    }

    /**
     * True from onStop until the next onStart, so callers can check whether the activity is
     * hidden.
     */
    public boolean isStop() {
        return mIsStop;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        if (supportEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
