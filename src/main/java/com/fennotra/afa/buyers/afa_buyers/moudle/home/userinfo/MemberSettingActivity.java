/*
 * Drives the member settings screen. It shows the app version and image-cache size, hides account
 * actions when no login is stored, and routes each row tap through onClick to the password, phone,
 * feedback, about, cache-clearing or logout flows. The version check started in onCreate reports
 * back in onCheckVersionView, which sets mHasNewVersion; that flag alone lets a tap on the version
 * row reach checkVersion. checkVersion either offers to install an already downloaded, newer APK
 * signed like this app or offers to download one, and JSimpleDownloadStateListener reports
 * progress in a notification and installs on finish.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.Version;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.CheckVersionPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.LogoutPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.WebViewActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.service.download.core.DownloadFile;
import com.fennotra.afa.buyers.afa_buyers.service.download.proxy.DownloadProxy;
import com.fennotra.afa.buyers.afa_buyers.service.download.proxy.IDownloadProxy;
import com.fennotra.afa.buyers.afa_buyers.service.download.proxy.SimpleDownloadStateListener;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.DataCleanManager;
import com.fennotra.afa.buyers.afa_buyers.util.FileSizeUtil;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;
import com.fennotra.afa.buyers.afa_buyers.util.PackageUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MemberSettingActivity extends BaseActivity implements
		View.OnClickListener,Urls.Member,Urls.VERSION,HttpView.LogoutView,HttpView.CheckVersionView {
	private LayoutInflater mInfalter;
	private Context context;
	private RelativeLayout clear_cache_layout;
	private RelativeLayout change_password_layout;
	private RelativeLayout versino_code_layout;
	private RelativeLayout feedback_layout;
	private RelativeLayout about_us_layout;
	private RelativeLayout logout_layout;
	private TextView version_code, cache_size;
	private PopupWindow popWindow;
	private TextView mNewVersion;
	private Activity activity;
	private TextView cancel, sure;
	/**
	 * Parsed with Double.valueOf from the string FileSizeUtil returns for the image loader's disk
	 * cache directory.
	 */
	private double size;
	private TextView centerText;
	private ImageView leftImage;
	private TextView tip;
	private AnimationDrawable animationDrawable;
	private ImageView success_image;
	private SharedPreferences sp;
	private String phone;
	private String nickName;
	private RelativeLayout mAccountSecurity;
	private RelativeLayout mLogout;
	private String openId;
	private LogoutPresenter mLogoutP;
	private TextView member_phone;
	private CheckVersionPresenter mCheckVersionP;
	/**
	 * Set only by onCheckVersionView, and stays false until a numeric server version greater than
	 * the installed version code arrives, so version-row taps do nothing before then.
	 */
	private boolean mHasNewVersion;
	private IDownloadProxy mDownloadProxy;

	/**
	 * Created during field initialisation on the main thread, so its messages run there; the
	 * clear-cache TimerTasks post to it because they run on the Timer's own thread and must not
	 * touch views. Message 2 shows the success tip, and message 1 resets the cache text and closes
	 * the success popup; both rely on tip and popWindow having been set by showSuccessPopwindow.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				cache_size.setText("0.0 MB");
				popWindow.dismiss();
			}

			if (msg.what == 2) {
				tip.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		setTranslucentStatus();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_setting_layout);
		activity = this;
		context = this;
		mInfalter = LayoutInflater.from(context);
		// Reads values from the "UserInfo" preferences with empty-string defaults; processLogic
		// checks login state through SharedPreferenceUtil instead.
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		openId = sp.getString("openid", "");
		nickName = sp.getString("nickName", "");
		phone = sp.getString("phone", "");
		initView();
		// Each presenter gets this activity as its view, so results come back through onLogout and
		// onCheckVersionView; the check starts only after initView because its callback writes to
		// mNewVersion and version_code.
		mDownloadProxy = new DownloadProxy(this);
		mLogoutP = new LogoutPresenter();
		mLogoutP.setView(this);
		mCheckVersionP = new CheckVersionPresenter();
		mCheckVersionP.setView(this);
		mCheckVersionP.checkVersion();
    }

	private void initView() {
		centerText = (TextView) findViewById(R.id.titleCeneter);
		centerText.setText(R.string.setting);
		leftImage = (ImageView) findViewById(R.id.title_left1_view);
		leftImage.setOnClickListener(this);
		member_phone = (TextView) findViewById(R.id.change_phone);
		member_phone.setOnClickListener(this);
		change_password_layout = (RelativeLayout) findViewById(R.id.change_password_layout);
		change_password_layout.setOnClickListener(this);
		clear_cache_layout = (RelativeLayout) findViewById(R.id.clear_cache_layout);
		clear_cache_layout.setOnClickListener(this);
		feedback_layout = (RelativeLayout) findViewById(R.id.feedback_layout);
		feedback_layout.setOnClickListener(this);
		about_us_layout = (RelativeLayout) findViewById(R.id.about_us_layout);
		about_us_layout.setOnClickListener(this);
		logout_layout = (RelativeLayout) findViewById(R.id.logout_layout);
		logout_layout.setOnClickListener(this);
		mAccountSecurity = (RelativeLayout) findViewById(R.id.account_security);

		version_code = (TextView) findViewById(R.id.version_code);
		// Shown as "v" plus the version name, so "2.3.1" becomes "v2.3.1"; if the package lookup
		// fails, the text stays as the layout defines it.
		try {
			String versioncode = DeviceUtil.getAppVesionName(context);
			version_code.setText(String.format("v%s", versioncode));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		processLogic();
		// 设置缓存
		cache_size = (TextView) findViewById(R.id.cache_size);
		// The value is followed by " MB"; clearing the cache later sets this text to "0.0 MB"
		// without measuring again.
		size = Double.valueOf(FileSizeUtil.getFileOrFilesSize(ImageLoader.getInstance()
				.getDiskCache().getDirectory().getAbsolutePath(), 3));
		cache_size.setText(String.format("%s MB", size));

		versino_code_layout = (RelativeLayout) findViewById(R.id.versino_code_layout);
		versino_code_layout.setOnClickListener(this);
		mNewVersion = (TextView) findViewById(R.id.newversion);
	}

	/**
	 * Treats the user as logged out when either the stored open id or the token is empty, and then
	 * hides the logout, change-password and account-security rows; with both present, all three
	 * are shown.
	 */
	private void processLogic() {
		String openId = SharedPreferenceUtil.getOpenId(this);
		String token = SharedPreferenceUtil.getToken(this);
		boolean unLogin = TextUtils.isEmpty(openId) || TextUtils.isEmpty(token);
		logout_layout.setVisibility(unLogin ? View.GONE : View.VISIBLE);
		change_password_layout.setVisibility(unLogin ? View.GONE : View.VISIBLE);
		mAccountSecurity.setVisibility(unLogin ? View.GONE : View.VISIBLE);
	}

	/**
	 * Builds a full-screen confirmation popup with its title hidden and the given text as its
	 * body. Cancel only dismisses it, while confirm dismisses it and opens CheckOriginPassWord
	 * with type "changePhone", the same screen the change-password row opens with type
	 * "changePassWord".
	 */
	private void popWindow(String text) {
		View layout = mInfalter.inflate(R.layout.show_tip_popwindow, null);
		TextView tip_title = (TextView) layout.findViewById(R.id.tip_title);
		tip_title.setVisibility(View.GONE);
		TextView textTip = (TextView) layout.findViewById(R.id.tip_text);
		textTip.setText(text);
		textTip.setTextSize(16);
		textTip.setPadding(0, 20, 0, 0);
		cancel = (TextView) layout.findViewById(R.id.cancel_tip);
		sure = (TextView) layout.findViewById(R.id.sure_tip);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popWindow != null) {
					popWindow.dismiss();
				}
			}
		});

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popWindow != null) {
					popWindow.dismiss();
				}
				Intent intent = new Intent(context, CheckOriginPassWord.class);
				intent.putExtra("type", "changePhone");
				startActivity(intent);
			}
		});

		int height = activity.getResources().getDisplayMetrics().widthPixels;
		int weight = activity.getResources().getDisplayMetrics().heightPixels;
		popWindow = new PopupWindow(layout, height, weight);
		popWindow.setAnimationStyle(R.style.AnimBottom);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// A translucent ARGB colour laid behind the popup content.
		ColorDrawable dw = new ColorDrawable(0x30000000);
		popWindow.setBackgroundDrawable(dw);
		popWindow.update();
		popWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Each case handles one row or the title back arrow; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.title_left1_view:
			finish();
			break;
			
		case R.id.change_phone:
			popWindow("修改手机后，请使用新号码登录");
			break;

		case R.id.change_password_layout:
			Intent password = new Intent(context, CheckOriginPassWord.class);
			password.putExtra("type", "changePassWord");
			startActivity(password);
			break;

		case R.id.clear_cache_layout:
			//清理缓存
			DataCleanManager.cleanCustomCache(ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath());
			// showSuccessPopwindow replaces popWindow and also sets the tip and success_image
			// fields, so it must run before the drawable is read here and before the timer
			// messages arrive; the success image is cast to AnimationDrawable and started.
			popWindow = showSuccessPopwindow("清理成功", popWindow);
			animationDrawable = (AnimationDrawable) success_image.getDrawable();
			animationDrawable.start();
			// The tip becomes visible after 1000 ms and the popup closes after 2000 ms; the 2000
			// ms task also cancels the shared Timer, which by then has run both tasks.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(1);
					timer.cancel();
				}
			}, 2000);

			timer.schedule(new TimerTask() {
				public void run() {
					handler.sendEmptyMessage(2);
				}
			}, 1000);
			
			break;
		case R.id.feedback_layout:
			Intent feedback = new Intent(this, MemberFeedBackActivity.class);
			startActivity(feedback);
			break;

		case R.id.about_us_layout:
			Intent aboutIntent = new Intent(this, WebViewActivity.class);
			aboutIntent.putExtra("webview_url",
					"http://wx.shop.example/tpl/html/aboutUs.html");
			aboutIntent.putExtra("web_view_title", "关于示例公司");
			startActivity(aboutIntent);
			break;
		case R.id.versino_code_layout:
			// Reacts only when onCheckVersionView found a newer server version.
			if (mHasNewVersion)
				checkVersion();
			break;
		case R.id.logout_layout:
			// The progress dialog appears before the server logout, and success arrives in
			// onLogout. The chat client logout passed to runOnUiThread runs at once, because
			// onClick already runs on the UI thread.
			showProgressDialog();
			mLogoutP.logout();
			//环信接口退出
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EMClient.getInstance().logout(true);
				}
			});
			break;
		}

	}

	/**
	 * Takes the APK URL from a string resource and builds the save path from the external cache
	 * directory plus the URL's last path segment, so ".../app.apk" gives "<cache dir>/app.apk".
	 * Any exception on the way is caught, and then no dialog is shown.
	 */
	private void checkVersion() {
		try {
			final String downLoadPath = getResources().getString(
					R.string.apk_url_server);
			String downloadSavePath = FileUtil.getExternalCacheDir(this)
					+ File.separator
					+ downLoadPath.substring(downLoadPath.lastIndexOf("/") + 1);
			File file = new File(downloadSavePath);
			if (file.exists()) {
				int apilevel = DeviceUtil.getAppVersionCode(this);
				int downLoadLevel = PackageUtil.getApkVersionCode(this, downloadSavePath);
				// PackageUtil returns -1 when it cannot read a version code. The install dialog
				// needs a readable code strictly greater than the installed one and a matching
				// signature; every other case, including a missing file, falls through to the
				// download dialog.
				if (downLoadLevel != -1 && apilevel < downLoadLevel
						&& isSignedLikeThisApp(downloadSavePath)) {
					showInstallNewVersionDialog(downloadSavePath);
					return;
				}
			}
			showDownloadNewVersionDialog(downLoadPath);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when the archive cannot be parsed, carries no signatures or declares a
	 * different package name; otherwise it compares the archive's signature array with this app's,
	 * element by element in order. Any exception also yields false.
	 */
	private boolean isSignedLikeThisApp(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName))
				return false;
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, own.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Confirming registers a fresh JSimpleDownloadStateListener and then downloads into the
	 * external cache directory, the same directory checkVersion looks in for a saved file.
	 */
	private void showDownloadNewVersionDialog(final String downloadPath) {
		AlertDialogFragment.getInstance().setTitle("下载新版本")
				.setTitleTextSize(16)
				.setTitleColor(R.color.black)
				.setContent("检测到有新版本")
				.setContentTextSize(13)
				.setWidthPercent(0.8f)
				.setContentColor(R.color.first_color_text)
				.setCancelText("取消").setPositiveText("确定")
				.setPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDownloadProxy.setDownloadCallback(new JSimpleDownloadStateListener());
						mDownloadProxy.start(downloadPath,2,FileUtil.getExternalCacheDir(MemberSettingActivity.this).getAbsolutePath());
					}
				}).show(getSupportFragmentManager(), "dialog");
	}

	private void showInstallNewVersionDialog(final String apkPath) {
		AlertDialogFragment.getInstance().setTitle("安装新版本")
				.setTitleTextSize(16)
				.setTitleColor(R.color.black)
				.setContent("已在WIFI环境下帮您下载了新版本")
				.setContentTextSize(13)
				.setWidthPercent(0.8f)
				.setContentColor(R.color.first_color_text)
				.setCancelText("取消").setPositiveText("确定")
				.setPositiveListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks the signature again at tap time, so the file is judged as it is
						// when installing, not only as it was when the dialog opened.
						if (isSignedLikeThisApp(apkPath))
							CommonUtil.installApk(MemberSettingActivity.this, apkPath);
					}
				}).show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Overwrites the popWindow parameter, so the caller must use the returned window. The popup is
	 * a 140 dp square centred over the first child of the content view, and this method also
	 * assigns tip (hidden until message 2) and success_image.
	 */
	private PopupWindow showSuccessPopwindow(String text, PopupWindow popWindow) {
		/* Display the original view */
		View parent = ((ViewGroup) this.findViewById(android.R.id.content))
				.getChildAt(0);
		
		View view = View.inflate(this, R.layout.success_pop_members, null);
		tip = (TextView) view.findViewById(R.id.success_tip);
		tip.setVisibility(View.GONE);
		success_image = (ImageView) view.findViewById(R.id.success_image);
		success_image.setImageResource(R.drawable.success);
		tip.setText(text);
		popWindow = new PopupWindow(view, CommonUtil.dip2px(this, 140),
				CommonUtil.dip2px(this, 140));
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(false);
		ColorDrawable dw = new ColorDrawable(0x50000000);
		popWindow.setBackgroundDrawable(dw);
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		return popWindow;
	}

	public static final int NOTIFY_ID = 1001;
	NotificationManager mNotifyManager;
	NotificationCompat.Builder mBuilder;
	/**
	 * Holds the last progress percentage sent to the notification; it is reset to 0 whenever a
	 * notification is created.
	 */
	private int mPrePercent;

	@Override
	public void onLogout(BaseRep baseRep) {
		SharedPreferenceUtil.clearLoginResult(this);
		Intent tabIntent = new Intent("switch_home_tab_action");
		tabIntent.putExtra("home_tab_index", 5);
		sendBroadcast(tabIntent);
		Intent intent1 = new Intent(this,HomeActivity.class);
		startActivity(intent1);
		finish();
		EventBus.getDefault().post(new LoginRefreshEvent(false));
	}

	@Override
	public void onCheckVersionView(Version version, BaseRep baseRep) {
		try {
			if (version == null)
				return;
			int old = DeviceUtil.getAppVersionCode(this);
			int newv = Integer.parseInt(version.getVersion());
			mHasNewVersion = old < newv;
			mNewVersion.setVisibility(mHasNewVersion ? View.VISIBLE : View.GONE);
			version_code.setVisibility(mHasNewVersion ? View.GONE : View.VISIBLE);
		}catch (Exception e){
		}
	}

	private class JSimpleDownloadStateListener extends SimpleDownloadStateListener
	{
		@Override
		public void onStart(DownloadFile state) {
			createNotification(state);
		}

		/**
		 * Starts an indeterminate notification sized to the file; onDownload replaces it with
		 * determinate progress under the same NOTIFY_ID, so all updates reuse one notification.
		 */
		private void createNotification(DownloadFile state) {
			mPrePercent = 0;
			mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setContentTitle("开始下载").setContentText("0kb/s")
					.setSmallIcon(R.drawable.buyer_o2o);
			mBuilder.setProgress((int) state.fileSize, 0, true);
			mNotifyManager.notify(NOTIFY_ID, mBuilder.build());
		}

		@Override
		public void onDownload(DownloadFile state) {
			// If neither the builder nor the manager exists yet, for example when onStart never
			// arrived, this call only creates the notification; progress is shown from the next
			// callback.
			if (mBuilder == null && mNotifyManager == null)
				createNotification(state);
			else if (mBuilder != null && mNotifyManager != null) {
				// A download at 3,000,000 of 10,000,000 gives 30. The notification is rebuilt only
				// when the percentage has risen by more than 1 since the last update, so from 0
				// the first update comes at 2 and later ones at least two points apart.
				int percent = (int) (state.downloadSize * 100.f / state.fileSize);
				if (percent - mPrePercent > 1) {
					mBuilder.setContentTitle("下载中...").setContentText(
							String.format("%dkb/s", state.speech));
					mBuilder.setProgress((int) state.fileSize, (int) state.downloadSize, false);
					mNotifyManager.notify(NOTIFY_ID, mBuilder.build());
					mPrePercent = percent;
				}
			}
		}

		@Override
		public void onFinish(DownloadFile state) {
			// Marks the notification complete and removes the bar, then installs the saved file
			// only if its signature matches this app.
			mBuilder.setContentTitle("完成下载").setContentText("").setProgress(0, 0, false);
			mNotifyManager.notify(NOTIFY_ID, mBuilder.build());
			if (isSignedLikeThisApp(state.savePath))
				CommonUtil.installApk(context, state.savePath);
		}

		@Override
		public void onPause(DownloadFile state) {
			// Changes only the builder and posts nothing, so the visible notification keeps its
			// last state until the next notify call.
			mBuilder.setContentTitle("暂停下载").setContentText("");
		}
	}
}
