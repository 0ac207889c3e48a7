package com.bridefen.android.pad.screen.home;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Reacts to ShareSDK authorization. Only a successful authorization gives visible feedback.
 */
class ShareAuthListener
	implements PlatformActionListener, Runnable
{
	final ShareDialog dialog;

	ShareAuthListener(ShareDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onCancel(Platform platform, int arg1)
	{
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> arg2)
	{
		// ShareSDK may call this off the main thread, so the toast is shown from the main looper.
		new Handler(Looper.getMainLooper()).post(this);
	}

	public void run()
	{
		Toast.makeText(this.dialog.getContext(), "授权成功", Toast.LENGTH_SHORT).show();
	}

	public void onError(Platform platform, int action, Throwable arg2)
	{
	}
}
