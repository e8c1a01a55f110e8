/*
 * Passes each received intent to the Tencent IWXAPI created with a fixed app id and lets the SDK
 * call back onReq or onResp, which show toasts for request types 3 and 4 and response type 1.
 */
package com.fennotra.afa.buyers.afa_buyers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinShareAppRegister extends BroadcastReceiver implements IWXAPIEventHandler  {
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored before handleIntent because onReq and onResp receive no context argument but need
		// one to show toasts.
		this.context = context;
		IWXAPI api=WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		if(api.handleIntent(intent, this)){
			
		}
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3: // 获取微信消息
			Toast.makeText(context, "get message from wx, processed here", Toast.LENGTH_LONG).show();

			break;
		case 4: // 显示微信消息
			Toast.makeText(context, "show message from wx, processed here", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}	
		
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.getType()) {
		case 1: // 授权回应
			Toast.makeText(context, "get auth resp, processed here", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}	
	}
}
