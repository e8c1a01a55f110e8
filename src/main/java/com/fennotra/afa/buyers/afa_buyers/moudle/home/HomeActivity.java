/*
 * Runs the main screen: five tab radio buttons, each paired with one fragment shown in a shared
 * container, with an analytics event on every tab switch. Setup is spread over loadLayout,
 * initialize and processLogic; processLogic uses the fragments, lists and presenters built in
 * initialize to auto-login, choose the first tab and look for an update. Presenters answer through
 * the HttpView callbacks, and EventBus events chain the login result to chat-server login and
 * push-alias registration. A broadcast stores a requested tab that onStart applies, and leaving
 * through Home or a double back press starts a 30 second timer that may report the app as
 * backgrounded.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.base.CustomApplication;
import com.fennotra.afa.buyers.afa_buyers.base.HomeListener;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PopupImage;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Version;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CheckVersionPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.LoginPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.PopupImagePresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.http.util.NetworkUtil;
import com.fennotra.afa.buyers.afa_buyers.moudle.coupon.GetCouponDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.MessageFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmSuccessEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.UpdateMsgRedDot;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.event.ReceiverMessageEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GuideImageDialog;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.HomeFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.FindGoodsFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.shopcart.CartFristFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.UserFristFragment;
import com.fennotra.afa.buyers.afa_buyers.service.download.proxy.DownloadProxy;
import com.fennotra.afa.buyers.afa_buyers.service.download.proxy.IDownloadProxy;
import com.fennotra.afa.buyers.afa_buyers.service.download.proxy.SimpleDownloadStateListener;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FragmentService;
import com.fennotra.afa.buyers.afa_buyers.util.PackageUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.BadgeView;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends BaseWrapperActivity implements HttpView.IndexPopupImageView,
        HttpView.CheckVersionView {

    @Bind(R.id.tab_my)
    RadioButton mTabMy;
    @Bind(R.id.tab_new_style)
    RadioButton mTabNewStyle;
    @Bind(R.id.tab_goods_car)
    RadioButton mGoodsCar;
    @Bind(R.id.tab_find_goods)
    RadioButton mFindGoods;
    @Bind(R.id.tab_message)
    RadioButton mTabMessage;
    @Bind(R.id.cart_circle_imageview)
    ImageView cartCircleView;

    /**
     * Both lists are filled in the same order in initialize (home, find goods, cart, message, my),
     * so one index picks a matching button and fragment; mSelectIndex and the saved "tab_index"
     * depend on that pairing.
     */
    List<RadioButton> mRadioList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    private CartFristFragment cartFristFragment;//购物车页面
    private UserFristFragment userFristFragment;//个人中心页面
    private FindGoodsFragment seekFristFragment;//找货页面
    private MessageFragment mMessageFragment;//消息界面
    private HomeFragment mNewStyleFragment; //首页分类


    private FragmentService mFragmentService;
    private LoginPresenter mLoginP;
    private IDownloadProxy mDownloadProxy;

    private PopupImagePresenter popupImageP;
    private CheckVersionPresenter mCheckVersionP;
    private SwitchTabReceiver mSwitchTabReceiver;
    private BadgeView msgBadgeView;

    /**
     * Set when the install dialog for a downloaded update is shown; onGetPopupImageResult then
     * skips the coupon popup so the two dialogs do not stack.
     */
    private boolean mShowCheckVersion;//是否显示版本检测

    /**
     * Position in mRadioList of the checked tab, -1 until switchTab first runs; written to the
     * saved state and read back in processLogic.
     */
    private int mSelectIndex = -1;

    // 用户唯一标识
    public String imei = "";
    //上次进入桌面的时间
    public long lastStartTime = 0;
    /**
     * Forwards chat messages to EventBus as ReceiverMessageEvent, treating ordinary and command
     * messages alike; read receipts, delivery receipts and status changes are ignored. Added in
     * initialize and removed in onDestroy.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            EventBus.getDefault().post(new ReceiverMessageEvent(messages));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            EventBus.getDefault().post(new ReceiverMessageEvent(messages));
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    @Override
    protected void loadLayout() {
        //状态栏透明
        setTranslucentStatus();
        setContentView(R.layout.activity_home);
        //获取用户唯一标识
        imei = ((TelephonyManager) getContext().getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();

        // A 30 s countdown with 1 s ticks whose only work is in onFinish, so it acts as one
        // delayed check. It must exist before registerHomeListener, whose Home callback calls
        // home_time.start().
        home_time = new HomeTimeCount(30 * 1000, 1000);

        registerHomeListener();

    }

    @Override
    protected void initialize() {

        // The guide dialog is shown before popupImageP is created, which works because popupImageP
        // is only used from the dismiss listener, after initialize has finished.
        setGuideImage();

        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        // The order here must match mFragmentList below, index for index.
        mRadioList.add(mTabNewStyle);
        mRadioList.add(mFindGoods);
        mRadioList.add(mGoodsCar);
        mRadioList.add(mTabMessage);
        mRadioList.add(mTabMy);

        // The badge sits on the message tab; updateTabMsgRedDot sets its count.
        msgBadgeView = new BadgeView(mContext);
        msgBadgeView.setTargetView(mTabMessage);

        // The receiver only records the requested tab in mTabIndex; the switch itself happens in
        // onStart.
        IntentFilter filter = new IntentFilter("switch_home_tab_action");
        mSwitchTabReceiver = new SwitchTabReceiver();
        mContext.registerReceiver(mSwitchTabReceiver, filter);

        mNewStyleFragment = new HomeFragment();
        seekFristFragment = new FindGoodsFragment();
        cartFristFragment = new CartFristFragment();
        mMessageFragment = new MessageFragment();
        userFristFragment = new UserFristFragment();

        mFragmentList.add(mNewStyleFragment);
        mFragmentList.add(seekFristFragment);
        mFragmentList.add(cartFristFragment);
        mFragmentList.add(mMessageFragment);
        mFragmentList.add(userFristFragment);

        mFragmentService = new FragmentService(getSupportFragmentManager());
        mDownloadProxy = new DownloadProxy(mContext);

        mLoginP = new LoginPresenter();
        mLoginP.setView(this);

        popupImageP = new PopupImagePresenter();
        popupImageP.setView(this);

        mCheckVersionP = new CheckVersionPresenter();
        mCheckVersionP.setView(this);
    }

    /**
     * Shows the guide only while the stored guide flag is unset. On dismiss it stores the flag and
     * only then requests the popup image, so on first launch the popup follows the guide instead
     * of overlapping it; on later launches processLogic makes the request directly.
     */
    private void setGuideImage() {
        boolean setGuideImage = SharedPreferenceUtil.isSetGuideImage(mContext);
        if (!setGuideImage) {
            final GuideImageDialog guideDialog = new GuideImageDialog(mContext, false);
            guideDialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            guideDialog.setAllowBounds(false);
            guideDialog.show();
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SharedPreferenceUtil.setGuideImage(mContext);
                    popupImageP.getPopupImage();
                }
            });
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        //如果登陆过，那么直接调用登陆接口，
        boolean login = SharedPreferenceUtil.isLogin(mContext);
        String phone = SharedPreferenceUtil.getPhone(mContext);
        String password = SharedPreferenceUtil.getPassword(phone, mContext);
        // Auto-login needs the stored login flag plus a non-empty phone and the password stored
        // under that phone.
        if (login && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            mLoginP.login(phone, password);
        }

        //第一次显示消息界面
        if (savedInstanceState == null) {
            // With no saved state the message tab is shown first and then the home tab, so both
            // fragments go through addOrShow and the home tab ends up checked with mSelectIndex 0.
            switchTab(mMessageFragment, mTabMessage);
        }

        if (savedInstanceState == null) {
            switchTab(mNewStyleFragment, mTabNewStyle);
        }

        if (savedInstanceState == null) {
            boolean setGuideImage = SharedPreferenceUtil.isSetGuideImage(mContext);
            if (setGuideImage) {
                popupImageP.getPopupImage();
            }
        } else {
            // On restore, a saved index such as 2 selects mFragmentList.get(2) and
            // mRadioList.get(2), the cart pair; -1 means no tab had been selected, so nothing is
            // switched.
            int tabIndex = savedInstanceState.getInt("tab_index", -1);
            System.out.println(tabIndex);
            if (tabIndex != -1) {
                switchTab(mFragmentList.get(tabIndex), mRadioList.get(tabIndex));
            }
        }

        checkVersion();

    }

    /**
     * Looks in the external cache dir for a package named after the text following the last "/" of
     * apk_url_server; a URL ending "/app.apk" gives <cache>/app.apk. If it has a higher version
     * code than the running app, passes isSignedUpdateOfThisApp, and the guide has been seen, the
     * install dialog is offered. The server check at the end runs after that, and it is skipped if
     * any earlier step throws, since the exception is caught and ignored.
     */
    private void checkVersion() {

        try {
            String downLoadPath = getResources().getString(R.string.apk_url_server);
            String downloadSavePath = FileUtil.getExternalCacheDir(mContext) + File.separator
                    + downLoadPath.substring(downLoadPath.lastIndexOf("/") + 1);

            File file = new File(downloadSavePath);
            if (file.exists()) {
                int appVersionCode = DeviceUtil.getAppVersionCode(mContext);
                int apkVersionCode = PackageUtil.getApkVersionCode(mContext, downloadSavePath);
                // A version code of -1 is treated as an archive that could not be read.
                if (apkVersionCode != -1 && appVersionCode < apkVersionCode
                        && isSignedUpdateOfThisApp(downloadSavePath)) {

                    //判断引导页是否展示完毕，引导页只有第一次启动才会显示，所以可以直接使用
                    boolean setGuideImage = SharedPreferenceUtil.isSetGuideImage(mContext);
                    if (setGuideImage) {
                        mShowCheckVersion = true;
                        showInstallNewVersionDialog(downloadSavePath);
                    }
                }
            }
            mCheckVersionP.checkVersion();

        } catch (Exception e) {

        }


    }


    /**
     * 安装新版本的dialog
     *
     * @param apkPath
     */
    private void showInstallNewVersionDialog(final String apkPath) {
        // The package is checked again when the user confirms, so a file replaced in the cache
        // after the dialog appeared is installed only if it still matches this app.
        AlertDialogFragment.getInstance()
                .setTitle("安装新版本")
                .setTitleTextSize(16)
                .setTitleColor(R.color.black)
                .setContent("已在WIFI环境下帮您下载了新版本")
                .setContentTextSize(13)
                .setWidthPercent(0.8f)
                .setContentColor(R.color.first_color_text)
                .setCancelText("取消")
                .setPositiveText("确定")
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSignedUpdateOfThisApp(apkPath)) {
                            CommonUtil.installApk(mContext, apkPath);
                        }
                    }
                })
                .show(getSupportFragmentManager(), "dialog");

    }

    /**
     * 校验apk的包名与签名是否与当前应用一致
     *
     * @param apkPath
     */
    private boolean isSignedUpdateOfThisApp(String apkPath) {
        // Returns true only if the archive parses, declares this app's package name, both
        // signature arrays are non-empty, and both hold the same signatures. Comparing them as
        // HashSets ignores order and duplicates. Any exception, including a missing installed
        // package, yields false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] apkSignatures = archive.signatures;
            Signature[] appSignatures = installed.signatures;
            if (apkSignatures == null || apkSignatures.length == 0
                    || appSignatures == null || appSignatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(apkSignatures))
                    .equals(new HashSet<>(Arrays.asList(appSignatures)));
        } catch (Exception e) {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEm(LoginEmEvent emEvent) {

        // Logs into the chat server with the stored IM account and password, and does nothing if
        // either is empty; onLoginResult triggers this by posting LoginEmEvent.
        String imAccount = SharedPreferenceUtil.getImAccount(mContext);
        String imPassword = SharedPreferenceUtil.getImPassword(mContext);
        if (!TextUtils.isEmpty(imAccount) && !TextUtils.isEmpty(imPassword)) {
            login(imAccount, imPassword);
        }
    }

    @Override
    public void onLoginResult(LoginResult result) {
        dismissProgressDialog();
        // The result is stored before the events are posted, because loginEm and loginSuccess read
        // the IM credentials and the open id back from SharedPreferenceUtil.
        SharedPreferenceUtil.saveLoginResult(this, result);

        EventBus.getDefault().post(new LoginRefreshEvent(true, false));

        EventBus.getDefault().post(new LoginEmEvent());
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * On success, loading conversations and posting LoginEmSuccessEvent(true) are moved to the
     * main thread with runOnUiThread. On failure, LoginEmSuccessEvent(false) is posted from the
     * callback's own thread, and the error code and message are not passed on.
     */
    private void login(String username, String password) {
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        EMClient.getInstance().chatManager().loadAllConversations();

                        Log.d("main", "登陆聊天服务器成功！");

                        EventBus.getDefault().post(new LoginEmSuccessEvent(true));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "登陆聊天服务器失败！");

                EventBus.getDefault().post(new LoginEmSuccessEvent(false));
            }
        });
    }

    /**
     * Checks only the given button and records its position; a button not in mRadioList leaves
     * mSelectIndex unchanged and unchecks every tab. It then shows the fragment in
     * fragment_container and sends one analytics event keyed by the button id. Example:
     * switchTab(cartFristFragment, mGoodsCar) sets mSelectIndex to 2 and sends "tab_cart".
     */
    private void switchTab(Fragment target, RadioButton radioButton) {

        for (RadioButton radio : mRadioList) {
            radio.setChecked(radio == radioButton);
            if (radio == radioButton) {
                mSelectIndex = mRadioList.indexOf(radio);
            }
        }

        mFragmentService.addOrShow(R.id.fragment_container, target, "");

        if (radioButton != null) {
            int id = radioButton.getId();
            switch (id) {
                case R.id.tab_new_style://切换首页至少显示+1
                    MobclickAgent.onEvent(mContext, "tab_home");
                    break;
                case R.id.tab_find_goods://切换找货首页至少显示+1
                    MobclickAgent.onEvent(mContext, "tab_find");
                    break;
                case R.id.tab_goods_car://切换购物车至少显示+1
                    MobclickAgent.onEvent(mContext, "tab_cart");
                    break;
                case R.id.tab_message://切换消息至少显示+1
                    MobclickAgent.onEvent(mContext, "tab_message");
                    break;
                case R.id.tab_my://切换个人中心至少显示+1
                    MobclickAgent.onEvent(mContext, "tab_personal");
                    break;
            }
        }
    }

    /**
     * Tab requested by SwitchTabReceiver and consumed in onStart; -1 means no request is pending.
     */
    private int mTabIndex = -1;
    private Handler mHandle = new Handler();
    /**
     * Back presses counted toward exit; the runnable r below sets it back to 0, and onBackPressed
     * posts r 1.5 s after each press.
     */
    private int mExitCount = 0;//双击退出的count
    Runnable r = new Runnable() {

        @Override
        public void run() {
            mExitCount = 0;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and chat listener registrations made in initialize.
        mContext.unregisterReceiver(mSwitchTabReceiver);
        mTabIndex = -1;

        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * Reached through the binder's per-tab click listeners; each tab id maps to its fragment and
     * button pair.
     */
    @OnClick({R.id.tab_new_style, R.id.tab_find_goods, R.id.tab_goods_car, R.id.tab_message, R.id.tab_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_new_style:
                switchTab(mNewStyleFragment, mTabNewStyle);
                break;
            case R.id.tab_find_goods:
                switchTab(seekFristFragment, mFindGoods);
                break;
            case R.id.tab_goods_car:
                switchTab(cartFristFragment, mGoodsCar);
                break;
            case R.id.tab_message:
                switchTab(mMessageFragment, mTabMessage);
                break;
            case R.id.tab_my:
                switchTab(userFristFragment, mTabMy);
                break;
        }
    }

    @Override
    public void onGetPopupImageResult(PopupImage popupImage) {
        // The popup is shown only when both the stored open id and the token are empty.
        String openId = SharedPreferenceUtil.getOpenId(mContext);
        String token = SharedPreferenceUtil.getToken(mContext);
        if (TextUtils.isEmpty(openId) && TextUtils.isEmpty(token)) {
            if (popupImage != null) {
                String popupImg = popupImage.getPopupImg();
                ImageLoader.getInstance().loadImage(popupImg, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The image loads asynchronously, so by the time it arrives the activity
                        // may have stopped or the install dialog may be up; either case skips the
                        // coupon dialog.
                        if (!isStop() && !mShowCheckVersion) {
                            final GetCouponDialogFragment f = new GetCouponDialogFragment(mContext, loadedImage, true);
                            f.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * When the server version, parsed as an integer, is above the installed version code and the
     * network type is "wifi", the package is downloaded to the same cache path that checkVersion
     * reads. Example with server version "12": no file, or a cached file of version 11, means any
     * old file is deleted and the download starts; a cached file of version 12 means no download.
     * Only NameNotFoundException is caught here, so a version string that is not an integer throws
     * NumberFormatException to the caller.
     */
    @Override
    public void onCheckVersionView(Version version, BaseRep rep) {
        int appVersionCode = 0;
        try {
            appVersionCode = DeviceUtil.getAppVersionCode(mContext);
            if (Integer.parseInt(version.getVersion()) > appVersionCode) {
                if ("wifi".equals(NetworkUtil.getNetworkType(mContext))) {
                    String downLoadPath = getResources().getString(R.string.apk_url_server);
                    String downloadSavePath = FileUtil.getExternalCacheDir(mContext) + File.separator
                            + downLoadPath.substring(downLoadPath.lastIndexOf("/") + 1);
                    File saveFile = new File(downloadSavePath);
                    int apkVersionCode = PackageUtil.getApkVersionCode(mContext, downloadSavePath);
                    boolean b = !saveFile.exists() || apkVersionCode < Integer.parseInt(version.getVersion());
                    if (b) {
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }

                        mDownloadProxy.setDownloadCallback(new SimpleDownloadStateListener());
                        mDownloadProxy.start(downLoadPath, 2,
                                FileUtil.getExternalCacheDir(mContext).getAbsolutePath());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies a tab requested by broadcast: 1 is home, and it also resets the home fragment to
     * page 0; 2 is cart, 4 is message and 5 is my. These codes differ from mRadioList positions.
     * Any other value except -1 is never cleared and stays pending.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mTabIndex != -1) {

            if (mTabIndex == 1) {
                switchTab(mNewStyleFragment, mTabNewStyle);
                mNewStyleFragment.setCurrentItem(0);
                mTabIndex = -1;
            } else if (mTabIndex == 2) {
                switchTab(cartFristFragment, mGoodsCar);
                mTabIndex = -1;
            } else if (mTabIndex == 4) {
                switchTab(mMessageFragment, mTabMessage);
                mTabIndex = -1;
            } else if (mTabIndex == 5) {
                switchTab(userFristFragment, mTabMy);
                mTabIndex = -1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabMsgRedDot(final UpdateMsgRedDot event) {
        // The badge shows the chat client's total unread count, but a negative event.count forces
        // it to 0; otherwise the event's count is not used. Example: count -1 gives 0, count 3
        // gives the client's total.
        int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        msgBadgeView.setBadgeCount(event.count < 0 ? 0 : unreadMsgsCount);

    }

    public void gotoHomePage() {
        switchTab(mNewStyleFragment, mTabNewStyle);
        // Besides selecting the home tab, this resets the home fragment's inner page to 0.
        mNewStyleFragment.setCurrentItem(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the index that processLogic reads back under the same "tab_index" key.
            outState.putInt("tab_index", mSelectIndex);
        }
    }

    @Override
    public void onBackPressed() {

        // The first press only shows a toast. A second press within 1.5 s sends the user to the
        // launcher instead of finishing the activity, stores "onDeskTime" in seconds, sets isDesk
        // to false and starts home_time. Every press reposts r for 1.5 s later, so presses more
        // than 1.5 s apart never reach 2, and a third quick press does nothing.
        mExitCount++;
        if (mExitCount == 1) {
            CommonUtil.showToast(mContext, "再按一次返回键退出示例商城");
        } else if (mExitCount == 2) {
            mHandle.removeCallbacks(r);
            // Clearing count_down matches the Home-key path, whose listener starts the timer only
            // while count_down is true.
            preferences.edit().putBoolean("count_down", false).commit();
            home_time.start();
            Date currentdate = new Date();
            long nowTime = currentdate.getTime() / 1000;
            preferences.edit().putLong("onDeskTime", nowTime).commit();
            preferences.edit().putBoolean("isDesk", false).commit();
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            preferences.edit().putBoolean("toDesk", true).commit();
            startActivity(home);

        }
        mHandle.postDelayed(r, 1500);

    }

    /**
     * onFinish reports type "2" through sendAppOperator when at least 30 s have passed since the
     * stored "onDeskTime" and "isDesk" is still false. Example: onDeskTime 1000 and now 1030 sends
     * the report, while now 1029 or isDesk true does not.
     */
    class HomeTimeCount extends CountDownTimer {
        PopupWindow window;

        public HomeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Date currentdate = new Date();
            lastStartTime = preferences.getLong("onDeskTime", 0);
            long now = (currentdate.getTime() / 1000);

            preferences.getBoolean("down_continue", true);
            //sp 取出 是否进入桌面
            boolean isDesk = preferences.getBoolean("isDesk", true);

            if (now - lastStartTime >= 30 && !isDesk) {
                sendAppOperator("2");
                Log.d("TimeOut", "超时发送");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

    public HomeTimeCount home_time;

    /**
     * Posts the stored token (empty if none), the given type, the device id read in loadLayout and
     * the channel "android" to the operator endpoint; a successful response is only handed to the
     * base handler.
     */
    @Override
    public void sendAppOperator(String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", preferences.getString("token", ""));
        requestParams.put("type", type);
        requestParams.put("imei", imei);
        requestParams.put("channel", "android");
        CustomApplication.client.post(
                "https://api.example/index.php?d=api130&c=common&m=appOperator", requestParams,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int tag, JSONObject result) {
                        super.onSuccess(tag, result);
                    }
                }
        );
    }

    @Override
    protected boolean isTrackActivity() {
        return false;
    }

    /**
     * Home presses start the timer only while "count_down" is true, which is also its default, and
     * then clear it, so later Home presses do not restart the countdown or move "onDeskTime".
     * startWatch must run after the listener is set.
     */
    private void registerHomeListener() {
        mHomeWatcher = new HomeListener(getContext());
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                boolean countdown = preferences.getBoolean("count_down", true);
                if (countdown) {
                    preferences.edit().putBoolean("count_down", false).commit();
                    home_time.start();
                    Date currentdate = new Date();
                    long nowTime = currentdate.getTime() / 1000;
                    preferences.edit().putLong("onDeskTime", nowTime).commit();
                    preferences.edit().putBoolean("isDesk", false).commit();
                }
            }

            @Override
            public void onHomeLongPressed() {

            }
        });

        mHomeWatcher.startWatch();
    }

    /**
     * Delegates to the home fragment and returns 0 if it has not been created yet; getIndexType
     * below works the same way.
     */
    public int getSexType() {
        return mNewStyleFragment != null ? mNewStyleFragment.getSexType() : 0;
    }

    public int getIndexType() {
        return mNewStyleFragment != null ? mNewStyleFragment.getIndexType() : 0;
    }

    public void setCartCircleView(boolean hasCart) {
        if (hasCart) {
            cartCircleView.setVisibility(View.VISIBLE);
        } else {
            cartCircleView.setVisibility(View.GONE);
        }
    }

    /**
     * Message code that mHandler turns into a push alias registration.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final String TAG = "JPush Alias";

    // 检测到登录了之后就注册极光标示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginRefreshEvent event) {
        // Only a logged-in refresh registers the stored open id as the push alias, and it goes
        // through mHandler so the first attempt and timed retries take the same path.
        if (event.login) {
            String alias = SharedPreferenceUtil.getOpenId(mContext);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }

    /**
     * Code 0 logs success. Code 6002 (timeout) schedules another attempt with the same alias 60 s
     * later, but only while the network is connected, so each further timeout reschedules again.
     * Every other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success" + " alias = " + alias;
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (NetworkUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    /**
     * Created without an explicit looper, so it uses the looper of the thread that builds the
     * activity. Tags are passed as null, so only the alias is set.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    /**
     * Acts only when the intent has extras and an action. Bundle.getInt returns 0 for a missing
     * "home_tab_index", and 0 matches no branch in onStart.
     */
    private class SwitchTabReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null && intent.getAction() != null) {
                String action = intent.getAction();

                switch (action) {
                    case "switch_home_tab_action":
                        mTabIndex = intent.getExtras().getInt("home_tab_index");
                        break;
                }
            }
        }
    }
}
