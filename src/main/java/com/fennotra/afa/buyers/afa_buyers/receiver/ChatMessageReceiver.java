/*
 * When a broadcast carries an EMMessage under the em_message extra and the app is in the
 * background, asks the home screen to switch to tab 4 and brings HomeActivity to the front;
 * otherwise it does nothing.
 */
package com.fennotra.afa.buyers.afa_buyers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.hyphenate.chat.EMMessage;

public class ChatMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || intent.getExtras() == null) {
			return;
		}

		boolean isForeground = DeviceUtil.isRunForeground(context);
		EMMessage em = intent.getExtras().getParcelable("em_message");
		if (em != null && !isForeground) {
			// 切换首页标签
			Intent switchTabxIntent = new Intent("switch_home_tab_action");
			switchTabxIntent.putExtra("home_tab_index", 4);
			context.sendBroadcast(switchTabxIntent);
			// 如果在后台，则唤醒APP
			Intent homeIntent = new Intent(context, HomeActivity.class);
			// NEW_TASK is required to start an activity from a receiver's non-activity context;
			// CLEAR_TOP reuses a running HomeActivity by removing the activities above it.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(homeIntent);
		}

	}

}
