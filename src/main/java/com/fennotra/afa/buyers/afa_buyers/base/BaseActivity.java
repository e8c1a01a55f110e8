/*
 * Serves as the shared parent for the app's screens. It loads the "UserInfo" preferences, wires a
 * LoginPresenter to itself, and offers request helpers that post through CustomApplication.client
 * and hand replies to overridable hooks keyed by a caller-chosen flag. Object replies first pass
 * through handleResultCode, which on status 205 either sends the user to the login screen or logs
 * in again with the stored phone and password. The presenter then calls back onLoginResult, which
 * saves the result and posts refresh events. One progress dialog is shared by the httpRequest*
 * helpers and closed on each of their replies, and the destory flag stops it being shown or
 * dismissed once onDestroy has run.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LoginResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.LoginPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LoginEmEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CustomAlertDialog;
import com.fennotra.afa.buyers.afa_buyers.views.ProgressDialog;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements HttpView.LoginView {

	/**
	 * Each request helper takes its own params argument, which shadows this field inside those
	 * methods, so the helpers send only what the caller passes.
	 */
	protected RequestParams params = new RequestParams();
	private ProgressDialog loadingDialog;
	/**
	 * Set to true at the end of onDestroy; from then on showProgressDialog and
	 * dismissProgressDialog do nothing, and isDestroy reports it to the presenter.
	 */
	private boolean destory;
	public SharedPreferences preferences;
	/**
	 * Starts empty and is filled in onCreate; it is sent as the "imei" field by sendAppOperator.
	 */
	private String imei = "";
	public HomeListener mHomeWatcher;
	private TimeCount time;

    private LoginPresenter mLoginP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before any request helper runs, because they read "token" from it, and
		// handleResultCode reads "phone" and "password" from it.
		preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // The presenter reports back through this activity as its LoginView, so onLoginResult,
        // isDestroy and getContext below serve it.
        mLoginP= new LoginPresenter();
        mLoginP.setView(this);
		TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		imei = tm.getDeviceId(); // Requires READ_PHONE_STATE

		// Subclasses can override isTrackActivity to return false and switch off the analytics
		// agent's automatic per-activity duration tracking.
		MobclickAgent.openActivityDurationTrack(isTrackActivity());
	}

	protected boolean isTrackActivity() {
		return true;
	}

	/**
	 * On KitKat and later the status bar is made translucent so content draws beneath it, and the
	 * tint manager then paints a coloured view behind it using title_bg_color.
	 */
	public void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.title_bg_color);
	}

	/**
	 * Same as the no-argument version, but the argument is passed to setStatusBarTintResource, so
	 * it must be a colour resource id, not an ARGB value.
	 */
	public void setTranslucentStatus(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(color);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissal has to come before destory is set, because dismissProgressDialog does nothing
		// once destory is true.
		dismissProgressDialog();
		destory = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Only logs whether the pause comes from the activity finishing or from the user leaving
		// it temporarily.
		if (isFinishing()) {
			System.out.println("退出");
		} else {
			System.out.println("继续进行");
		}
	}

	/**
	 * Reuses one dialog while it exists and never shows it twice; after onDestroy the call is
	 * ignored so no window is attached to a dead activity.
	 */
	public void showProgressDialog() {
		if (!destory) {
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(this, false);
			}
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	public void dismissProgressDialog() {
		if (!destory && loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the reference means the next showProgressDialog builds a fresh dialog.
			loadingDialog = null;
		}
	}

	/**
	 * Adds the stored token to the caller's params object itself, when one exists, and posts
	 * without showing a dialog; a dialog the caller showed is still closed when the reply arrives.
	 */
	public void httpRequestForObject(final int flag, String url, RequestParams params) {
		String token = preferences.getString("token", "");
		if (!TextUtils.isEmpty(token)) {
			params.put("token", token);
		}
		System.out.println("url=" + url);
		CustomApplication.client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				dismissProgressDialog();
				super.onSuccess(statusCode, response);
				
				// handleResultCode returns true only when it has already sent the user to the
				// login screen, and in that case the subclass hook is skipped.
				if (!handleResultCode(response)) {
					onSuccessForObject(flag, statusCode, response);
				}
			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {
				dismissProgressDialog();
				super.onFailure(error, response);
				onFailureObject(flag, error, response);
				// Any failure shows a network-check toast after the subclass hook has run.
				showToast(getApplicationContext(), "请检查网络");
			}
		});
	}
	
	/**
	 * Same flow as httpRequestForObject, except that no token is added and the progress dialog is
	 * shown before posting.
	 */
	public void httpRequestForObjectNoToken(final int flag, String url, RequestParams params) {
		showProgressDialog();
		CustomApplication.client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				dismissProgressDialog();
				super.onSuccess(statusCode, response);
				
				if (!handleResultCode(response)) {
					onSuccessForObject(flag, statusCode, response);
				}
			}
			
			@Override
			public void onFailure(Throwable error, JSONObject response) {
				dismissProgressDialog();
				super.onFailure(error, response);
				onFailureObject(flag, error, response);
				showToast(getApplicationContext(), "请检查网络");
			}
		});
	}

	/**
	 * Same flow as httpRequestForObjectNoToken, but nothing is shown, so callers that want a
	 * spinner must call showProgressDialog themselves.
	 */
	public void httpRequestForObjectNoDialog(final int flag, String url, RequestParams params) {
		CustomApplication.client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				dismissProgressDialog();
				super.onSuccess(statusCode, response);
				
				if (!handleResultCode(response)) {
					onSuccessForObject(flag, statusCode, response);
				}
			}
			
			@Override
			public void onFailure(Throwable error, JSONObject response) {
				dismissProgressDialog();
				super.onFailure(error, response);
				onFailureObject(flag, error, response);
				showToast(getApplicationContext(), "请检查网络");
			}
		});
	}

	/**
	 * Array replies skip handleResultCode, so a status 205 has no effect here, and failures reach
	 * onFailureObject without any toast.
	 */
	public void httpRequestForArray(final int flag, String url, RequestParams params) {
		CustomApplication.client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONArray response) {
				dismissProgressDialog();
				super.onSuccess(statusCode, response);
				onSuccessForArray(flag, statusCode, response);
			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {
				dismissProgressDialog();
				super.onFailure(error, response);
				onFailureObject(flag, error, response);
			}
		});
	}

	/**
	 * Raw-text variant: the body goes to onSuccessForString unparsed, and the failure hook gets no
	 * flag, so failures cannot be told apart by request.
	 */
	public void httpRequestForString(final int flag, String url, RequestParams params) {
		CustomApplication.client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String responseString) {
				dismissProgressDialog();
				super.onSuccess(statusCode, responseString);
				onSuccessForString(flag, statusCode, responseString);
			}

			@Override
			public void onFailure(Throwable error, String response) {
				dismissProgressDialog();
				super.onFailure(error, response);
				onFailureString(error, response);
			}
		});
	}

	/**
	 * GET counterpart of httpRequestForString, with the same hooks and dialog handling.
	 */
	public void httpRequestForStringGET(final int flag, String url, RequestParams params) {
		CustomApplication.client.get(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String responseString) {
				dismissProgressDialog();
				super.onSuccess(statusCode, responseString);
				onSuccessForString(flag, statusCode, responseString);
			}

			@Override
			public void onFailure(Throwable error, String response) {
				dismissProgressDialog();
				super.onFailure(error, response);
				onFailureString(error, response);
			}
		});
	}

	/**
	 * 返回对象success
	 * 
	 * @param statusCode
	 * @param response
	 */
	public void onSuccessForObject(int flag, int statusCode, JSONObject response) {

	}

	/**
	 * 返回数组success
	 * 
	 * @param statusCode
	 * @param response
	 */
	public void onSuccessForArray(int flag, int statusCode, JSONArray response) {

	}

	/**
	 * 返回字符串success
	 * 
	 * @param statusCode
	 * @param response
	 */
	public void onSuccessForString(int flag, int statusCode, String response) {

	}

	/**
	 * 返回对象failure
	 * 
	 * @param error
	 * @param response
	 */
	public void onFailureObject(int flag, Throwable error, JSONObject response) {

	}

	/**
	 * 返回字符串failure
	 * 
	 * @param error
	 * @param response
	 */
	public void onFailureString(Throwable error, String response) {

	}

	/**
	 * 根据返回码处理数据,返回true；返回true没有登录处理
	 * 
	 * @param result
	 */
	private boolean handleResultCode(JSONObject result) {
        // Stays false unless the login screen is opened below, so a status 205 with a stored
        // password still lets the caller's hook run after the silent re-login starts.
        boolean haveemi=false;
		if (result != null) {
			try {
				if (result.has("status")) {
					int status = result.getInt("status");
					// The value is discarded, but a missing "msg" key throws JSONException here,
					// which skips the 205 check and returns false.
					result.getString("msg");
					if (status == 205) {
						if (preferences.getString("password", "").equals("")) {
							Toast.makeText(this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
							Intent logoutIntent = new Intent(this, LoginActivity.class);
							startActivity(logoutIntent);
							haveemi=true;
						} else {
                            // Starts a background login with the saved credentials; the outcome
                            // arrives later in onLoginResult or onHttpFailure, not in this call.
                            mLoginP.login(preferences.getString("phone", ""), preferences.getString("password", ""));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
        return haveemi;
	}

	public static void showToast(Context context, String msg) {
		Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * 验证手机格式
	 */
	public boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits that start with 1 followed by 3, 4, 5, 7 or 8. For example,
		// "13812345678" matches, while "12812345678" fails on its second digit and a 10-digit
		// number fails on length.
		String telRegex = "^[1][34587][0-9]{9}$";
		return Pattern.compile(telRegex).matcher(mobiles).matches();
		
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param edt
	 * @param activity
	 */
	public void hideIM(View edt, Activity activity) {
		// Any exception from the service lookup or the hide call is printed and swallowed, so
		// callers never see a failure.
		try {
			InputMethodManager im = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onLoginResult(LoginResult result) {
        // Runs after the silent re-login from handleResultCode; it saves the new login data, then
        // posts LoginRefreshEvent and LoginEmEvent so other subscribers can refresh.
        dismissProgressDialog();
        SharedPreferenceUtil.saveLoginResult(this, result);
        EventBus.getDefault().post(new LoginRefreshEvent(true));
        EventBus.getDefault().post(new LoginEmEvent());
    }

    /**
     * Login failures from the presenter are ignored here, and subclasses may override to react.
     */
    @Override
    public void onHttpFailure(long unique, String code, String message) {

    }

    @Override
    public boolean isDestroy() {
        return destory;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Builds a confirm dialog from the customer_club_dialog layout with localized cancel and
     * confirm labels, and the listener receives the button result.
     */
    protected void showMsgDialog(String msg, final CustomAlertDialog.ConfirmListener listener) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.customer_club_dialog);
        dialog.setMsg(msg);
        dialog.setNegetiveMsg(getResources().getString(R.string.cancel));
        dialog.setPositiveMsg(getResources().getString(R.string.confirm));
        dialog.setConfirmListener(listener);
    }

    /**
     * Variant with a title, using the customer_title_msg_dialog layout.
     */
    protected void showMsgDialog(String msg, String title, final CustomAlertDialog.ConfirmListener listener) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.customer_title_msg_dialog);
        dialog.setMsg(msg);
        dialog.setTitle(title);
        dialog.setNegetiveMsg(getResources().getString(R.string.cancel));
        dialog.setPositiveMsg(getResources().getString(R.string.confirm));
        dialog.setConfirmListener(listener);
    }

	  public PopupWindow showPopwindow(String text, PopupWindow popWindow) {
	        // Anchors to the first child of the content frame, which exists only after
	        // setContentView has run.
	        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	        final View popView = View.inflate(this, R.layout.success_popwindow, null);
	      TextView tip = (TextView)popView.findViewById(R.id.success_tip);
	      tip.setText(text);
	      // Makes a square one third of the screen width; on a 1080-pixel-wide screen it is 360 by
	      // 360.
	      int width = getResources().getDisplayMetrics().widthPixels/3;
	      int height = width;
			// The popWindow argument is always replaced by a new window, so callers must keep the
			// returned value to dismiss it later.
			popWindow = new PopupWindow(popView, width, height);
	        popWindow.setFocusable(true);// 取得焦点
	        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
	        popWindow.setOutsideTouchable(false);
	        //实例化一个ColorDrawable颜色为半透明  
	        ColorDrawable dw = new ColorDrawable(0x50000000);  
	         //设置popWindow的背景  
	        popWindow.setBackgroundDrawable(dw);  
	        //显示在这个父布局的中间
	        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	        return popWindow;
	    }



    /**
     * Maps the EXIF orientation tag of the file at path to a clockwise angle of 0, 90, 180 or 270.
     * Any other tag value, and any read failure, yields 0.
     */
    public static int readPictureDegree(String path){  
        int degree  = 0;  
        try {  
                ExifInterface exifInterface = new ExifInterface(path);  
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);  
                switch (orientation) {  
                case ExifInterface.ORIENTATION_ROTATE_90:  
                        degree = 90;  
                        break;  
                case ExifInterface.ORIENTATION_ROTATE_180:  
                        degree = 180;  
                        break;  
                case ExifInterface.ORIENTATION_ROTATE_270:  
                        degree = 270;  
                        break;  
                default:
                	break;
                }  
        } catch (IOException e) {  
                e.printStackTrace();  
        }  
        return degree;  
}  
  
	/**
	 * Returns a new bitmap rotated by angle degrees, with filtering on. For 90 or 270 the sides
	 * swap, so a 400 by 300 source becomes 300 by 400.
	 */
	public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {  
	        //旋转图片 动作  
	        Matrix matrix = new Matrix();;  
	        matrix.postRotate(angle);  
	        System.out.println("angle2=" + angle);  
	        // 创建新的图片  
	        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,  
	        		bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
	        return resizedBitmap;  
	}

	/**
	 * 发送app动作
	 * @param type
	 */
public void sendAppOperator(String type) {
		
		// Reports a device event: the stored token, the type code, the device id, the platform,
		// the model and the app version.
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", preferences.getString("token", ""));
		requestParams.put("type", type);
		requestParams.put("imei", imei);
		requestParams.put("channel", "android");
		requestParams.put("model", Build.MODEL);
		try {
			// If the version lookup fails, the stack trace is printed and the request is still
			// sent, just without "appVersion".
			requestParams.put("appVersion", DeviceUtil.getAppVesionName(getContext()));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		CustomApplication.client.post("https://wap.shop.example/index.php?d=api130&c=common&m=appOperator", requestParams, new JsonHttpResponseHandler() {
			// The reply is not examined, so this call is fire-and-forget.
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				
			}
		});

	}


	/**
	 * 注册home监听
	 */

	private void registerHomeListener() {
		mHomeWatcher = new HomeListener(this);
		mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
			@Override
			public void onHomePressed() {

				Date currentdate = new Date();
				long now = (long) (currentdate.getTime() / 1000);
                preferences.edit().putLong("onDeskTime", now).commit();
            }

            @Override
            public void onHomeLongPressed() {
                Log.i("xsl", "0000000000000");
            }
        });
        mHomeWatcher.startWatch();
    }

    /**
     * A countdown that acts only when it finishes; onTick does nothing.
     */
    class HomeTimeCount extends CountDownTimer {
        PopupWindow window;

        public HomeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Both flags are read from the shared preferences with defaults. "isFinish" defaults
            // to true, so nothing happens unless something else has stored false.
            boolean isFinish = preferences.getBoolean("isFinish", true);
            if (!isFinish) {
                boolean down_continue = preferences.getBoolean("down_continue", false);
                if (!down_continue) {
					// Resets both flags before reporting type "2", so the report is not repeated
					// on a later finish until "isFinish" is set to false again.
					preferences.edit().putBoolean("isFinish", true).commit();
					preferences.edit().putBoolean("isDesk", false).commit();
					sendAppOperator("2");
                    Log.d("30", "30秒后发送请求");
                } else {
                    Log.d("30", "小于30秒");
                }

            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

	/**
	 * Closes the popup it was given when the countdown ends. A null popup is allowed and simply
	 * ignored.
	 */
	class TimeCount extends CountDownTimer {
		PopupWindow window;

		public TimeCount(long millisInFuture, long countDownInterval, PopupWindow pop) {
			super(millisInFuture, countDownInterval);
			window = pop;
		}

		@Override
		public void onFinish() {
			if (window != null) {
				window.dismiss();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}
}
