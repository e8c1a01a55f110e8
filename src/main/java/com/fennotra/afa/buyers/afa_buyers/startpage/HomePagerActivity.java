/*
 * Shows a splash screen for two seconds, then opens HomeActivity. Meanwhile it asks the server for
 * the latest version code. If the server's number is larger than the installed versionCode,
 * VersionManager checks for the update and downloads the APK, and toasts report its progress.
 * onDestroy clears the Handler's pending messages, so leaving the splash early cancels the delayed
 * launch.
 */
package com.fennotra.afa.buyers.afa_buyers.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.CustomApplication;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.util.VersionManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagerActivity extends Activity implements View.OnClickListener {

	private RelativeLayout homepager_id;
	private TextView homepage_reg,homepage_login,testNow;
	private VersionManager manager;
	private Context context;
	private SharedPreferences sharedPreferences;
	private String isFirst;
	private LinearLayout nofirst;
	private int versionCode;
	private View main;
	private Handler han;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sharedPreferences = null;
		isFirst = "";
		super.onCreate(savedInstanceState);
		Window window = getWindow();  
		window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  
        setContentView(R.layout.homepage);
        
        context = this;

        getVersion();
        // The version request is asynchronous, so it does not delay the two-second timer.
        waitForActivity();
	}
	private void waitForActivity(){
		han = new Handler();
		// After 2000 ms HomeActivity starts; finish removes the splash from the back stack.
		han.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intnet = new Intent(HomePagerActivity.this, HomeActivity.class);
				startActivity(intnet);
				finish();
			}
		}, 2000);
	}
	
	
	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message, including the delayed launch.
		han.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	

	/**
	 * 检查后台版本号
	 */
	private void getVersion(){
		RequestParams params = new RequestParams();
		// POST with empty parameters; the reply arrives in onSuccess with the parsed JSON object.
		CustomApplication.client.post("http://wap.shop.example/index.php?d=api102&c=common&m=appVersion", params, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int arg0, JSONObject arg1) {
				super.onSuccess(arg0, arg1);
				try {
					if(arg1.getInt("status") == 200){
						int ver = 0;
						String version = arg1.getJSONObject("data").getString("version");
						// An empty version string leaves ver at 0, which is never above an
						// installed versionCode, so no update is offered.
						if(!version.equals("")){
							ver = Integer.parseInt(version);
						}
						versionCode = getVersion(context);
						// For example, a server version of "12" with 11 installed calls
						// checkVersion("12"); an equal or lower number does nothing.
						if(ver > versionCode){
							checkVersion(version);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}});
	}
	
	/**
	 * Returns the manifest versionCode, or 0 if the package lookup fails; in that case any
	 * positive server version triggers an update.
	 */
	public static int getVersion(Context context) {
	     int versionCode = 0;
	          try {
	               //获取软件版本号，对应AndroidManifest.xml下android:versionCode
	               versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	           } catch (PackageManager.NameNotFoundException e) {
	               e.printStackTrace();
	           }
	      return versionCode;
	}
	//下载更新
	private void checkVersion(String versionCode) {
		// Describes the update: the APK address from a string resource, the file name, the
		// "update" folder and the server's version string.
		VersionManager.AppVersion version = new VersionManager.AppVersion();
        version.setApkUrl(getResources().getString(R.string.apk_url_server));
        version.setFileName("手机商城.apk");
        version.setFilePath("update");
        version.setVersionCode(versionCode);
        manager = VersionManager.getInstance(this, version);
        manager.setOnUpdateListener(new VersionManager.OnUpdateListener() {

            @Override
            public void onSuccess() {
                Toast.makeText(context, "下载成功等待安装",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(context, "更新失败" + msg,
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDownloading() {
                Toast.makeText(context, "正在下载...",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void hasNewVersion(boolean has) {
                // The download starts only when the manager reports a new version. That report
                // follows the checkUpdateInfo call below, so the listener has to be set first.
                if (has) {
                    manager.downLoad();
                }
            }
        });
        manager.checkUpdateInfo();
	}
	
}
