/*
 * Links the page seek bar to the thumbnail gallery and the reader. Each progress change moves the
 * gallery selection and sets the title. Releasing the bar jumps the reader to the chosen page
 * through a new PageJumpThread.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.model.PageNode;

class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ControllerWindow controller;
	private final Context context;
	private final LayoutData data;

	PageSeekBarListener(ControllerWindow controllerwindow, Context paramContext,
			LayoutData layoutdata) {
		super();
		controller = controllerwindow;
		context = paramContext;
		data = layoutdata;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.v(ControllerWindow.TAG, "seekBai--- onProgressChanged : " + progress);

		// Progress at or beyond pageCount is the end page: with pageCount 10, progress 10 shows
		// the end-page string.
		if (progress >= controller.pageCount) {
			controller.titleView.setText(context.getString(
					R.string.end_page));
			controller.thumbsGallery.setSelection(progress);
		} else {
			// Progress indexes the current item's page names, and the chapter is loaded on every
			// change to get the title text.
			PageNode node = data.loadChapter(context, data.getCurrentItem().getPageNames().get(progress));
			controller.titleView.setText(node.getAuthor());
			controller.thumbsGallery.setSelection(progress);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int currentPage = seekBar.getProgress();
		Log.v(ControllerWindow.TAG, "seekBar 选择了 ..." + currentPage);
		try {
			PageJumpThread t = new PageJumpThread(this, context, currentPage);
			t.start();
		} catch (Exception e) {
			Log.v(ControllerWindow.TAG, e.getMessage());
		}
	}
}
