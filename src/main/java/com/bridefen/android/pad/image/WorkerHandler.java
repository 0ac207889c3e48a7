/*
 * Applies a BitmapWorkerTask's result on the handler's thread. The view is resized first; then a
 * failure shows the loading bitmap, and a success fades in the bitmap read back from the memory
 * cache. In both cases the task's callback, if set, gets the key and whether the image was
 * landscape.
 */
package com.bridefen.android.pad.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

class WorkerHandler extends Handler {
	final BitmapWorkerTask task ;
	WorkerHandler(BitmapWorkerTask task) {
		this.task =task;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		Bitmap bitmap;
		ImageView imageView = task.getAttachedImageView();
		task.applyLayoutParams(imageView);
		switch (msg.what) {
		case MSG_LOAD_FAILED:
			if (imageView != null) {
				imageView.setImageBitmap(task.imageLoader.mLoadingBitmap);
			}
			if(task.callback!=null){
				task.callback.onImageLoaded(task.key, false);
			}
			break;

		case MSG_LOAD_SUCCESS:

			// Null if the bitmap was evicted or the memory cache is off; then nothing is shown,
			// but the callback still runs.
			bitmap = task.imageLoader.mCache.getBitmapFromMemCache(task.key);
			if (imageView != null && bitmap != null) {
				task.imageLoader.setImageWithFade(imageView, bitmap);
			}
			if(task.callback!=null){
				if (task.shouldScale == false && task.callback!=null){
					task.callback.onImageLoaded(task.key, true);
				} else {
					task.callback.onImageLoaded(task.key, false);
				}
			}
			break;

		}
	}

	/**
	 * Must equal BitmapWorkerTask's message codes.
	 */
	private static final int MSG_LOAD_FAILED = 0x101;
	private static final int MSG_LOAD_SUCCESS = 0x102;

}
