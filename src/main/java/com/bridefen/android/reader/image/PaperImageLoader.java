package com.bridefen.android.reader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bridefen.android.billing.response.Downloader;
import com.bridefen.android.reader.layout.LayoutData;

import java.io.File;

/**
 * Puts the newspaper's pictures into views: from a local file, first fetched from its URL when
 * the file is missing. The default picture shows until the file is decoded.
 */
public class PaperImageLoader {
	private static PaperImageLoader instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int defaultImage;

	private PaperImageLoader(Context context) {
		this.context = context;
	}

	public static PaperImageLoader getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so this static instance never holds on to an
			// Activity.
			instance = new PaperImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
	}

	public void displayImage(String path, String url, ImageView view, ImageLoadingListener listener, Object options) {
		load(path, url, view, listener, 0, 0, null, options);
	}

	public void displayImage(String path, String url, ImageView view, ImageLoadingListener listener, int width,
			int height, Object data, Object options) {
		load(path, url, view, listener, width, height, null, options);
	}

	/** Loads path (fetching url to it when missing) into view, scaled down to about width x height. */
	public void load(String path, String url, ImageView view, ImageLoadingListener listener, int width, int height,
			LayoutData data, Object options) {
		// With defaultImage 0 no placeholder is set, and the view keeps its old picture until the
		// decode lands.
		if (defaultImage != 0) {
			view.setImageResource(defaultImage);
		}
		ImageTask task = new ImageTask();
		task.uri = path;
		task.imageView = view;
		// A null listener falls back to ViewImageListener, so task.listener is never null.
		task.listener = listener != null ? listener : new ViewImageListener();
		ImageManager.getExecutor(context).execute(new ImageFetchRunnable(this, task, url, width, height));
	}

	/** On a pool thread: fetches and decodes the task's file, then hands it to the main thread. */
	void fetch(ImageTask task, String url, int width, int height) {
		File file = new File(task.uri);
		try {
			if (!file.exists() && url != null) {
				Downloader.getInstance(context).download(context, url, task.uri);
			}
		} catch (Exception e) {
			// A failed download drops the task: nothing is posted and the default picture stays.
			return;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(task.uri, opts);
		opts.inSampleSize = 1;
		// inSampleSize doubles while the halved image still covers width x height. For example, a
		// 2000x1500 file for 400x300 gets 4 (500x375), because 8 would give 250x187. A zero width
		// or height decodes at full size.
		while (width > 0 && height > 0 && opts.outWidth / (opts.inSampleSize * 2) >= width
				&& opts.outHeight / (opts.inSampleSize * 2) >= height) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		task.bitmap = BitmapFactory.decodeFile(task.uri, opts);
		// A missing or undecodable file decodes to null, and then nothing is posted.
		if (task.bitmap != null) {
			handler.post(new ImageLoadRunnable(task));
		}
	}
}
