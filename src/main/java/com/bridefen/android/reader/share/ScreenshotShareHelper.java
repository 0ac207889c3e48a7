package com.bridefen.android.reader.share;

import android.content.Context;
import android.os.Bundle;

/**
 * Starts sharing a screenshot of the reader view.
 */
public class ScreenshotShareHelper {

	/**
	 * Extras bundle to pass to share activity.
	 */
	Bundle extras;

	/**
	 * Start the AsyncTask to generate the share image.
	 * @param context Current running activity's context.
	 */
	public void shareScreenshot(final Context context) {
		// Reuses this helper's extras, so only the first call saves a new screenshot.
		new ScreenshotShareTask(this, context).execute();
	}
}
