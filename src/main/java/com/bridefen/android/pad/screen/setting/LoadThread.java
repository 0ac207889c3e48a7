/*
 * Runs the license load for AppSettings.userId off the UI thread and reports its status code to
 * the fragment's handler as MSG_LOAD_DONE, where 200 means success.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseResult;
import com.bridefen.android.pad.screen.AppSettings;

/**
 * 读取下载内容线程
 *
 */
class LoadThread extends Thread {
	final DownloadListFragment fragment;
	
	LoadThread(DownloadListFragment domain) {
		super();
		fragment = domain;
	}

	public void run() {
		int ret = LicenseResult.getInstance().load(fragment.getActivity(), AppSettings.userId, true);
		Message msg = new Message();
		msg.what = DownloadListFragment.MSG_LOAD_DONE;
	    msg.arg1 = ret;
		fragment.handler.sendMessage(msg);
	}
}
