package com.bridefen.android.pad.screen.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.down.DownloadService;
import com.bridefen.android.pad.down.DownloadTask;
import com.bridefen.android.pad.screen.MyApplication;

/**
 *下载点击处理
 * 
 */
class DownloadClickListener implements View.OnClickListener {
	final DownloadItemHolder holder;
	
	DownloadClickListener(DownloadItemHolder holder) {
		super();
		this.holder = holder;
	}

	/**
	 * Tag 0 starts the download of the first chapter and switches the button to a cancel label
	 * with tag 4. A tap at tag 4 cancels that download. Tag 1 opens the book, and tag 2 does
	 * nothing.
	 */
	public void onClick(View v) {
		if((Integer)holder.actionButton.getTag() == 0){
			holder.actionButton.setTag(4);
            holder.actionButton.setText(MyApplication.instance.getString(R.string.action_cancel));
			BookChapter image = (BookChapter)holder.download.getPackages().get(0);
            DownloadTask download = new DownloadTask(holder.context,holder.download,image); 
            download.start();
		} else if((Integer)holder.actionButton.getTag() == 1){
			// The holder's context is cast to Activity, so the holder must be created with one.
			MyApplication.openBook(holder.download, (Activity)holder.context, null,false);
		} else if((Integer)holder.actionButton.getTag() == 4){
			Intent intent = new Intent(holder.context, DownloadService.class);
			intent.putExtra("action", "delete");
			intent.putExtra("id", ((BookChapter)holder.download.getPackages().get(0)).getId());
			holder.context.startService(intent);
		}
	}
}
