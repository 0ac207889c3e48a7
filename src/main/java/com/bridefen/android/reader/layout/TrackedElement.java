/*
 * Base for page elements whose time on screen is recorded. Subclasses set startTime when shown and
 * endTime when closed; reportDuration then logs and sends a focus event with the resolved ref
 * path, start time, duration, book id and chapter id to Reader.statService. notifyCallback passes
 * a showing flag to the PageController given at construction. showIn here draws nothing and
 * returns false.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.advertise.AdPathUtils;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.config.AdConstants;

public class TrackedElement extends PageItem {

	protected Region item = null;

	/**
	 * May be null, in which case notifyCallback does nothing.
	 */
	private PageController callback = null;
	protected Context context;
	protected long startTime;
	protected long endTime;

	public TrackedElement(Region region, PageController controller) {
		item = region;
		callback = controller;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout,
			LayoutData listener, Caption pageInfo) {
		return false;
	}

	public void reportDuration() {
		// Reports only when the context is a Reader, the region has a ref, statService exists and
		// endTime has been set; e.g. start 1000 and end 4500 send a duration of 3500 ms.
		if (this.context != null && context instanceof Reader&&item.getRef()!=null && endTime > 0L) {

			try {
				if (item.getRef() != null&&Reader.statService!=null) {
					Reader vreader = (Reader)context;
					
					Log.v("FocusDestBaselayout", AdPathUtils.resolvePath(context , item.getRef()
							.getPath())
							+ "--"
							+ startTime
							+ "--"
							+ (endTime - startTime)
							+ "--"
							+ vreader.bookId
							+ "--"
							+ vreader.currentChapter.getId());
					Reader.statService.recordShow(
							AdConstants.EVENT_FOCUS,
							"1",
							AdPathUtils.resolvePath(context , item.getRef().getPath()),
							startTime, (endTime - startTime),
							vreader.bookId, vreader.currentChapter.getId());
					
				}
			} catch (RemoteException e) {

				// recordShow is a binder call that can throw RemoteException; it is printed and
				// not rethrown.
				e.printStackTrace();
			}
		}
	}

	public void notifyCallback(boolean flag) {
		if (callback != null)
			callback.setShowing(flag);
	}
}
