/*
 * Handles connectivity broadcasts and acts only when connectivity differs from the state saved in
 * shared preferences. On a real change it logs the result and, when the network type is wifi,
 * posts a PauseEvent for the server APK address on EventBus. It then stores the new state as 1 or
 * 0 for the next broadcast.
 */
package com.fennotra.afa.buyers.afa_buyers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.http.util.NetworkUtil;
import com.fennotra.afa.buyers.afa_buyers.service.download.PauseEvent;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态变化监听器
 * 
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
	// 之前保存的网络状态key（0-无链接；1-有链接）
	public static final String NETWORK_STATE_CHANGE_PRE_STATE = "network_state_change_pre_state";

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		boolean curIsConnect = (networkInfo != null && networkInfo.isConnected()) ? true
				: false;

		// The default 2 matches neither stored value, so the first broadcast after install always
		// counts as a change; for example, stored 1 and now disconnected passes the check, logs no
		// and saves 0.
		int preIsConnect = SharedPreferenceUtil.getSharedPreferences(context)
				.getInt(NETWORK_STATE_CHANGE_PRE_STATE, 2);
		// curIsConnect和preIsConnect相同状态表示网络没有真正发生变化
		if ((preIsConnect == 1 && curIsConnect)
				|| (preIsConnect == 0 && !curIsConnect)) {
			return;
		}

		// This tests only that a network exists, not that it is connected, so a present but
		// unconnected network still reaches the wifi check.
		if (networkInfo != null) {
			Log.v("NetworkChange", "yes");

			String networkType = NetworkUtil.getNetworkType(context);
			if ("wifi".equals(networkType)) {
				String downloadApkPath = context.getResources().getString(R.string.apk_url_server);
				EventBus.getDefault().post(new PauseEvent(downloadApkPath));
			}
		} else {
			Log.v("NetworkChange", "no");
		}
		
		// 保存网络状态便于连续监听广播时判断
		SharedPreferenceUtil
				.getEditor(context)
				.putInt(NETWORK_STATE_CHANGE_PRE_STATE,
						(curIsConnect ? 1 : 0)).commit();
	}
}
