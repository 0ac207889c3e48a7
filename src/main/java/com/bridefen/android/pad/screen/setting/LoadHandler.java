package com.bridefen.android.pad.screen.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bridefen.android.pad.screen.ErrorHandler;

/**
 * 读取信息
 * 
 */
class LoadHandler extends Handler {
	final DownloadListFragment fragment;
	
	LoadHandler(DownloadListFragment domain) {
		super();
		fragment = domain;
	}

	@Override
    public void handleMessage(Message msg) {
        // Only MSG_LOAD_DONE from LoadThread is handled. A status of 200 refreshes the list and
        // hides the spinner; any other code is shown as an error.
        if (msg.what == DownloadListFragment.MSG_LOAD_DONE) {
            if (msg.arg1 == 200) {
            	fragment.refreshList();
                if (null != fragment.progressBar && fragment.progressBar.isShown()) {
                	fragment.progressBar.setVisibility(View.GONE);
                }
            } else {
                //出错处理
                ErrorHandler.showError(fragment.getActivity(), msg.arg1);
            }
        }
	}

}
