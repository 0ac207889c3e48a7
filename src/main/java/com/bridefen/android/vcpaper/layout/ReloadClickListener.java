/*
 * Refreshes the PaperReader only when its load task is not running, judged by a null or FINISHED
 * status, so a tap during loading does nothing; other contexts ignore taps.
 */
package com.bridefen.android.vcpaper.layout;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.vcpaper.PaperReader;

/** 
 * 包括：刷新【响应函数】
 */
class ReloadClickListener implements View.OnClickListener {
	final SlidingMenuHelper owner;

	ReloadClickListener(SlidingMenuHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		if (owner.context instanceof PaperReader) {
			if(((PaperReader)owner.context).loadTask.getStatus()==null 
					||((PaperReader)owner.context).loadTask.getStatus()==AsyncTask.Status.FINISHED){
				((PaperReader)owner.context).refresh();
			}
		}
	}
}
