/*
 * Keeps the title bar, seek bar progress and bitmap cache in step with the gallery selection,
 * storing each selected index in controller.currentPage.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.model.PageNode;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ControllerWindow controller;
	private final Context context;
	private final LayoutData readerInfo;

	GalleryItemSelectedListener(final ControllerWindow controller, final Context context,final LayoutData readerInfo) {
		this.controller = controller;
		this.context = context;
		this.readerInfo = readerInfo;
	}

	@Override
	public void onItemSelected(final AdapterView parent, final View view,
			final int index, final long id) {

		Log.v(ControllerWindow.TAG, "gallery---onItemSelected \uff1a "+index);
		
		
		this.controller.currentPage=index;
		// With pageCount 10, index 10 shows the end-page string. Since only initPageSeekBar sets
		// pageCount, it is 0 before that runs and every index lands here.
		if(index>=controller.pageCount){
			this.controller.titleView.setText(context.getString(R.string.end_page));
			controller.pageSeekBar.setProgress(index);
			BitmapCache.getInstance().purgeThumbnailsAwayFrom(index);
		}else{
			// Relies on the page list still having pageCount entries, as when initPageSeekBar read
			// it; the loaded node's author text becomes the title.
			PageNode node=this.readerInfo.loadChapter(context, readerInfo.getCurrentItem().getPages().get(index));
			
			this.controller.titleView.setText(node.getAuthor());
			controller.pageSeekBar.setProgress(index);
			// purge掉当前Thumbnail之外的图片cache
			BitmapCache.getInstance().purgeThumbnailsAwayFrom(index);
		}		
	}

	@Override
	public void onNothingSelected(final AdapterView parent) {
	}
}
