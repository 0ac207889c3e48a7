/*
 * Deletes the cache directory's contents on a worker thread. It reports success or failure to the
 * dialog's handler as a localized string under "msg", which ClearCacheHandler shows.
 */
package com.bridefen.android.reader.dialogs;

import android.os.Bundle;
import android.os.Message;

import com.bridefen.android.pad.test.R;

import java.io.File;

class ClearCacheTask implements Runnable {
	private final File dir;
	final ClearCacheConfirmListener owner;

	ClearCacheTask(ClearCacheConfirmListener clearCacheConfirmListener,
			File _dir) {
		owner = clearCacheConfirmListener;
		dir = _dir;
	}

	@Override
	public void run() {
		Message msg = new Message();
		Bundle data = new Bundle();
		try {
			owner.dialog.deleteRecursively(dir);
		} catch (Exception e) {
			// Any failure, including a file that will not delete, sends the failure text and
			// returns before the success message.
			data.putString("msg",
					owner.dialog.getContext().getString(R.string.vc_reader_news_clear_cache_fail));
			msg.setData(data);
			owner.dialog.handler.sendMessage(msg);
			return;
		}
		data.putString("msg",
				owner.dialog.getContext().getString(R.string.vc_reader_news_clear_cache_success));
		msg.setData(data);
		owner.dialog.handler.sendMessage(msg);
	}
}
