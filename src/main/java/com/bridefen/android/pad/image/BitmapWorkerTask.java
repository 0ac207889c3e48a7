/*
 * Loads one bitmap away from the calling thread for an ImageView. It picks a decode route by
 * ImageSource: a book cover, a file path, or a network image that is first looked for on the
 * sdcard and otherwise downloaded. A decoded bitmap goes into the shared memory cache, and the
 * outcome is posted as a message to WorkerHandler, which reads the bitmap back from that cache by
 * key. Each step first checks that the view still holds this task's FadingDrawable, so a view
 * reused for another image stops the work.
 */
package com.bridefen.android.pad.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridefen.android.billing.response.Downloader;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
class BitmapWorkerTask implements Runnable {

    /**
     * Set only by the longer constructor, so null means no completion report is made.
     */
    ProgressCallback callback;
	final String key;
	/**
	 * Cleared when the decoded bitmap is wider than tall; applyLayoutParams and the success
	 * callback read it after a load.
	 */
	boolean shouldScale = true;
	private final int targetWidth;
	private final int targetHeight;
	private final WeakReference imageViewRef;
	private final String filePath;
	private ImageSource source;
	private BitmapFactory.Options options;
	final ImageLoader imageLoader;

	public BitmapWorkerTask(ImageLoader imageLoader, ImageView imageView, String key, String path, BitmapFactory.Options options, ImageSource source, int defHeight, int defWidth, ProgressCallback callback) {
		this.imageLoader = imageLoader;
		imageViewRef = new WeakReference(imageView);
		this.key = key;
		this.filePath = path;
		this.options = options;
		this.source = source;
		this.targetHeight = defHeight;
		this.targetWidth = defWidth;
		this.callback = callback;
	}

	public BitmapWorkerTask(ImageLoader imageLoader, ImageView imageView, String key, String path, BitmapFactory.Options options, ImageSource source, int defHeight, int defWidth) {
		this.imageLoader = imageLoader;
		imageViewRef = new WeakReference(imageView);
		this.key = key;
		this.filePath = path;
		this.options = options;
		this.source = source;
		this.targetHeight = defHeight;
		this.targetWidth = defWidth;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		// The defaults halve each dimension and use 2 bytes per pixel, so an 800x600 file decodes
		// to 400x300, or 240,000 bytes.
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = 2;
		}
		if (source == ImageSource.Shelf && imageLoader.mCache != null && getAttachedImageView() != null) {
			bitmap = imageLoader.mCache.decodeCover(this.key, this.filePath, options);
		}

		if (source == ImageSource.SDcard && imageLoader.mCache != null && getAttachedImageView() != null) {
			bitmap = imageLoader.mCache.decodeFromPath(this.key, this.filePath, options);
		}

		if (source == ImageSource.NetWork && imageLoader.mCache != null && getAttachedImageView() != null) {
			bitmap = imageLoader.mCache.decodeFromSdcard(this.key, options);
		}

		// Reached only when no sdcard copy was decoded; the file is saved at downloadDir plus key,
		// and decoding from there is tried whether or not download threw.
		if (bitmap == null && source == ImageSource.NetWork && getAttachedImageView() != null) {
			imageLoader.mNetworkLoader = Downloader.getInstance(imageLoader.mContext);
			try {
				imageLoader.mNetworkLoader.download(imageLoader.mContext, this.filePath, ImageManager.downloadDir + this.key);
			} catch (Exception e) {
				mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
			}

			bitmap = BitmapFactory.decodeFile(ImageManager.downloadDir + this.key, options);
		}

		// Only a bitmap placed in the memory cache is reported as success, because WorkerHandler
		// fetches it from that cache by key.
		if (bitmap != null && imageLoader.mCache != null) {
			if (bitmap.getWidth() > bitmap.getHeight()) {
				shouldScale = false;
			}
			imageLoader.mCache.addBitmapToCache(this.key, bitmap);
			mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
		}
	}

	/**
	 * Returns null once the view shows another drawable, for example after a newer display call
	 * for a different url.
	 */
	final ImageView getAttachedImageView() {
		final ImageView imageView = (ImageView) imageViewRef.get();

		final BitmapWorkerTask bitmapTask = ImageLoader.getBitmapTask(imageView);
		if (this == bitmapTask) {
			return imageView;
		}

		return null;
	}

	/**
	 * Landscape bitmaps get targetWidth by targetHeight, and others get the two swapped: with
	 * defHeight 300 and defWidth 200, a landscape image is 200 wide and 300 high, a portrait one
	 * 300 wide and 200 high.
	 */
	final void applyLayoutParams(ImageView imageView) {
		if (imageView != null) {
			if (shouldScale == false) {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width = targetWidth;
				layoutParams.height = targetHeight;
			} else {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width = targetHeight;
				layoutParams.height = targetWidth;
			}
		}
	}

	/**
	 * Built along with the task, so messages are handled on the looper of the thread that called
	 * display.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new WorkerHandler(this);

	/**
	 * These codes must equal the ones WorkerHandler switches on.
	 */
	private static final int MSG_LOAD_FAILED = 0x101;

	private static final int MSG_LOAD_SUCCESS = 0x102;
}
