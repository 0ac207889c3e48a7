package com.bridefen.android.reader.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file of the app's assets.
 */
public class StreamOpener {

	/** The asset at path, or null when there is none. */
	public InputStream open(String path, Context context) {
		try {
			return context.getAssets().open(path);
		} catch (IOException e) {
			// A missing asset gives null; the caller closes any stream returned.
			return null;
		}
	}
}
