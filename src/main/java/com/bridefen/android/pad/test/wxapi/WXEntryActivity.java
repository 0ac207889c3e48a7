/*
 * Handles requests that arrive from WeChat through the ShareSDK handler activity. A get-message
 * request relaunches this app's launch activity, and a show-message request carrying an app-extend
 * object toasts its extInfo text.
 */
package com.bridefen.android.pad.test.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));

	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		//微信主动请求应用
		 if(msg != null && msg.mediaObject != null
                 && (msg.mediaObject instanceof WXAppExtendObject)){
				//获取请求时传递过来的数据
				Toast.makeText(this, ((WXAppExtendObject)msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
		 }
	}

}
